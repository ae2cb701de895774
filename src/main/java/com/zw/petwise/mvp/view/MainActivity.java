/*
 * Runs the tab bar by keeping one lazily created fragment per tab and hiding or showing them in a
 * single container. It also listens on EventBus for location requests, unread-count changes and
 * token expiry. init registers on the bus, opens tab 0, reads the unread total and asks the
 * presenter for an update. Location starts at once when permission is held, and otherwise in
 * onPermissionsGranted. One AMapLocationClient is made on the first request and reused; its
 * listener writes each fix into UserInfoConstant before posting it.
 */
package com.zw.petwise.mvp.view;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.VersionBean;
import com.zw.petwise.event.LocationEvent;
import com.zw.petwise.event.LocationResultEvent;
import com.zw.petwise.event.TokenExpireEvent;
import com.zw.petwise.event.UnReadCountUpdateEvent;
import com.zw.petwise.event.UserLogoutEvent;
import com.zw.petwise.mvp.contract.MainContract;
import com.zw.petwise.mvp.presenter.MainPresenter;
import com.zw.petwise.mvp.view.devices.DataHomeFragment;
import com.zw.petwise.mvp.view.message.MessageHomeFragment;
import com.zw.petwise.mvp.view.moeba.MoebaHomeFragment;
import com.zw.petwise.mvp.view.my.MyHomeFragment;
import com.zw.petwise.mvp.view.video.VideoHomeFragment;
import com.zw.petwise.mvp.view.user.SignInActivity;
import com.zw.petwise.utils.ActivityUtil;
import com.zw.petwise.utils.cache.UserInfoConstant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The main screen: five tabs (videos, pets map, data, messages, my) over one fragment container.
 * At start it checks for a newer version; it also ends the login when the server says the token
 * has expired. It is the app's location provider: it asks for the location permission and answers
 * each LocationEvent with the device position (UserInfoConstant.USER_LATITUDE/USER_LONGITUDE and a
 * LocationResultEvent).
 */
public class MainActivity extends BaseActivity<MainContract.Presenter> implements MainContract.View {

    /**
     * The array order sets the tab indices: selectTab, fragments and createFragment all use
     * positions 0 to 4 of this array.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_video, R.id.main_tab_moeba, R.id.main_tab_data,
            R.id.main_tab_message, R.id.main_tab_my};

    /**
     * One slot per tab, null until that tab is first shown; fragments are kept and hidden, never
     * replaced.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab yet, so the first selectTab(0) passes the same-tab check and has nothing to
     * hide.
     */
    private int currentTab = -1;
    private static final int LOCATION_PERMISSION_REQUEST = 1;
    private final String[] locationPerms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private AMapLocationClient locationClient;
    /**
     * A running total: it starts from the NIM count and changes by each update event's difference.
     */
    private int unreadCount;

    @Override
    protected MainContract.Presenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected String activityTitleId() {
        return "";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isNeedBack() {
        return false;
    }

    @Override
    protected void initBundleData() {
    }

    @Override
    protected void init() {
        setDarkStatusBar(R.color.colorPrimary);
        // Unregistered in onDestroy; the three @Subscribe handlers run on the main thread.
        EventBus.getDefault().register(this);
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Copied into a final local so each click lambda keeps its own tab number.
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(index));
        }
        selectTab(0);
        // The messaging SDK's total seeds the badge; later changes arrive only as
        // UnReadCountUpdateEvent differences.
        unreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        showUnreadCount();
        mPresenter.handleCheckUpdate();
        if (EasyPermissions.hasPermissions(this, locationPerms)) {
            // With permission already held, locating starts directly, as if a LocationEvent had
            // arrived.
            onLocationEvent(new LocationEvent());
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.location_permission_rationale),
                    LOCATION_PERMISSION_REQUEST, locationPerms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the location request code starts locating.
        if (requestCode == LOCATION_PERMISSION_REQUEST) onLocationEvent(new LocationEvent());
    }

    /**
     * A screen asks for the position, once or repeatedly; each fix is stored and posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        // The client and its listener are made once; later events only set new options and start
        // again.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationListener(location -> {
                UserInfoConstant.USER_LATITUDE = location.getLatitude();
                UserInfoConstant.USER_LONGITUDE = location.getLongitude();
                EventBus.getDefault().post(new LocationResultEvent(location));
            });
        }
        // A fresh option object each time, so settings from an earlier event don't carry over; the
        // event chooses a one-time or continuous fix.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(event.isOnceLocation());
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    /**
     * The messages tab shows how many messages are unread; a conversation opened takes its count off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnReadCountUpdateEvent(UnReadCountUpdateEvent event) {
        // The difference may be negative: 7 unread plus -3 leaves 4, and at 0 or below the plain
        // tab label is shown.
        unreadCount += event.getDiffUnreadCount();
        showUnreadCount();
    }

    private void showUnreadCount() {
        ((TextView) findViewById(R.id.main_tab_message)).setText(unreadCount > 0
                ? getString(R.string.main_tab_message_unread, unreadCount) : getString(R.string.main_tab_message));
    }

    /**
     * The default branch covers index 4, the last entry of TAB_IDS.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new VideoHomeFragment();
            case 1:
                return new MoebaHomeFragment();
            case 2:
                return new DataHomeFragment();
            case 3:
                return new MessageHomeFragment();
            default:
                return new MyHomeFragment();
        }
    }

    private void selectTab(int index) {
        // Choosing the current tab again does nothing, so no empty transaction is committed.
        if (index == currentTab) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The old fragment is hidden rather than removed, so its views and state survive tab
        // switches. A new fragment is added once and later only shown.
        if (currentTab >= 0 && fragments[currentTab] != null) transaction.hide(fragments[currentTab]);
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.main_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Allows the switch even after the activity's state is saved, but that change is lost if
        // the activity is recreated.
        transaction.commitAllowingStateLoss();
        // Recolors every tab label, so only the chosen one has the accent color.
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.colorAccent : R.color.tab_text_color));
        }
        currentTab = index;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLogoutSuccess() {
    }

    @Override
    public void onLogoutError(String msg) {
        showErrorMsgToast(msg);
    }

    /**
     * A version other than the installed one is offered, with a way to its download page.
     */
    @Override
    public void onCheckUpdateSuccess(VersionBean result) {
        ActivityUtil.showUpdateDialog(this, result);
    }

    /**
     * The server refused the token: the login ends here, without asking the server again, and
     * sign-in opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenExpire(TokenExpireEvent event) {
        // If both login holders are already null, the login has ended, so repeated expiry events
        // clear it and open sign-in only once.
        if (UserInfoConstant.USER_TOKEN_BEAN == null && UserInfoConstant.USER_INFO_BEAN == null) return;
        UserInfoConstant.clearLogin();
        // Posted after clearLogin, so subscribers already see no login when they handle it.
        EventBus.getDefault().post(new UserLogoutEvent());
        startActivity(new Intent(this, SignInActivity.class));
    }
}
