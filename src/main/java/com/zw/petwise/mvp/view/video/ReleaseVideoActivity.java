/*
 * Runs the screen for publishing a pet video. The user picks one video from the gallery or camera,
 * can choose labels in a bottom dialog and a place from the map screen, then taps release, which
 * hands the text, video path, label strings and location to the presenter. The presenter reports
 * back through the view callbacks: label list loaded, compression started and progressing, upload
 * started, progress, then success or error. During the upload a Timer asks the presenter for
 * progress every two seconds. On success an event is posted to the default EventBus and the screen
 * closes.
 */
package com.zw.petwise.mvp.view.video;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.adapters.DynamicLabelGridAdapter;
import com.zw.petwise.beans.other.LocationBean;
import com.zw.petwise.beans.response.DynamicLabelBean;
import com.zw.petwise.custom.picture.GlideEngine;
import com.zw.petwise.custom.popup.CustomUploadProgressPopup;
import com.zw.petwise.event.VideoUpdateEvent;
import com.zw.petwise.mvp.contract.ReleaseVideoContract;
import com.zw.petwise.mvp.presenter.ReleaseVideoPresenter;
import com.zw.petwise.mvp.view.map.MapActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class ReleaseVideoActivity extends BaseActivity<ReleaseVideoContract.Presenter>
        implements ReleaseVideoContract.View {

    @BindView(R.id.release_video_tv)
    protected TextView releaseVideoTv;
    @BindView(R.id.video_content_edit)
    protected EditText videoContentEdit;
    @BindView(R.id.upload_video_iv)
    protected RoundedImageView uploadVideoIv;
    @BindView(R.id.delete_video_iv)
    protected ImageView deleteVideoIv;
    @BindView(R.id.select_tag_layout)
    protected LinearLayout selectTagLayout;
    @BindView(R.id.tag_title_tv)
    protected TextView tagTitleTv;
    @BindView(R.id.select_tag_tv)
    protected TextView selectTagTv;
    @BindView(R.id.select_location_tv)
    protected TextView selectLocationTv;

    /**
     * Label list from the presenter. It stays null until onRequestDynamicLabelListSuccess runs,
     * and while it is null or empty the tag dialog will not open.
     */
    private ArrayList<DynamicLabelBean> dynamicLabelBeanArrayList;

    /**
     * Created the first time the tag dialog opens. If the dialog was never opened, both label
     * values sent on release are null.
     */
    private DynamicLabelGridAdapter dynamicLabelGridAdapter;

    /**
     * Filled from the map screen's result. It is null when no place was picked and is passed
     * unchanged to the presenter.
     */
    private LocationBean selectLocationBean;
    /**
     * The two request codes tell onActivityResult which screen is returning a result.
     */
    private static final int SELECT_MAP_REQUEST_CODE = 101;
    private static final int CHOOSE_VIDEO_REQUEST_CODE = 102;
    /**
     * Local path of the chosen video. Null or empty means no video is held, which is what lets
     * handleUploadVideoClick open the picker; handleDeleteVideoClick sets it back to null.
     */
    private String uploadVideoPath;

    /**
     * Created once per upload in onStartRelease and cancelled when progress reaches 100, the
     * release fails or the activity is destroyed.
     */
    private Timer timer;

    /**
     * Created in init and shared by the compression and upload phases, so it must exist before any
     * presenter callback uses it.
     */
    private CustomUploadProgressPopup customUploadProgressPopup;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from either screen are ignored, so the earlier location and video stay
        // as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_MAP_REQUEST_CODE:
                    if (data != null) {
                        selectLocationBean = (LocationBean) data.getSerializableExtra("locationResult");
                        if (selectLocationBean != null) {
                            String locationStr = selectLocationBean.getCompleteAddress();
                            selectLocationTv.setText(locationStr);
                        }
                    }
                    break;
                case CHOOSE_VIDEO_REQUEST_CODE:
                    // Only the first selected item is used; the picker is opened with a limit of
                    // one.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        uploadVideoPath = localMedia.getPath();
                        Timber.e("path = " + uploadVideoPath + "   androidQPath = " + localMedia.getAndroidQToPath());
                        if (uploadVideoPath.startsWith("content:")) {
                            // content URIs are replaced by the copied file path
                            uploadVideoPath = localMedia.getAndroidQToPath();
                        }

                        // The thumbnail is loaded at full screen width with a 3:2 ratio, e.g. a
                        // 1080 px wide screen gives 1080 x 720.
                        int showWidth = getResources().getDisplayMetrics().widthPixels;
                        Glide.with(this).load(uploadVideoPath)
                                .override(showWidth, (int) (showWidth / (1.5)))
                                .placeholder(R.color.app_nav_default_color)
                                .into(uploadVideoIv);
                        // The delete icon appears only once a video is held, and it is the way to
                        // clear the path so a new one can be chosen.
                        deleteVideoIv.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    protected void init() {
        // Binding must come first because every later step here touches the bound views.
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        customUploadProgressPopup = CustomUploadProgressPopup.init(this);
        initAdapter();
        initData();
    }

    @Override
    protected String activityTitleId() {
        return getString(R.string.release_video);
    }

    @Override
    protected ReleaseVideoContract.Presenter initPresenter() {
        return new ReleaseVideoPresenter(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initAdapter() {

    }


    private void initData() {
        videoContentEdit.setHint(R.string.video_content_hint);
        tagTitleTv.setText(R.string.select_tag);
        selectLocationTv.setText(R.string.select_location);
        uploadVideoIv.setVisibility(View.VISIBLE);
        handleDynamicTextChange();
        // The label request runs asynchronously; its result arrives through
        // onRequestDynamicLabelListSuccess or onRequestDynamicLabelListError.
        mPresenter.handleRequestDynamicLabelList();
    }

    @OnClick(R.id.release_video_tv)
    protected void handleReleaseClick() {
        // Index 0 of the adapter's formatted selection becomes the exhibit type and index 1 the
        // module ID. Both stay null when no adapter exists yet.
        String exhibitType = null;
        String moduleId = null;
        if (dynamicLabelGridAdapter != null) {
            String[] selectStrings = dynamicLabelGridAdapter.getSelectFormatString();
            exhibitType = selectStrings[0];
        }
        if (dynamicLabelGridAdapter != null) {
            String[] selectStrings = dynamicLabelGridAdapter.getSelectFormatString();
            moduleId = selectStrings[1];
        }
        // No checks happen here: empty text or a null video path are passed on unchanged, and the
        // presenter answers through the view callbacks.
        mPresenter.handleReleaseVideoAction(videoContentEdit.getText().toString(), uploadVideoPath,
                moduleId, exhibitType, selectLocationBean);
    }

    @OnTextChanged(value = R.id.video_content_edit, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void handleDynamicTextChange() {

    }

    @OnClick(R.id.upload_video_iv)
    protected void handleUploadVideoClick() {
        // The picker opens only when no video is held. Once one is chosen, the delete icon must be
        // used before another can be picked.
        if (TextUtils.isEmpty(uploadVideoPath)) {
            // Opens a single-video gallery with a camera entry and preview. The chosen item
            // returns to onActivityResult under CHOOSE_VIDEO_REQUEST_CODE, with a copied file path
            // offered for content URIs.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_zuwei_style)
                    .maxSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewVideo(true)
                    .isCamera(true)
                    .previewEggs(true)
                    .isAndroidQTransform(true)
                    .forResult(CHOOSE_VIDEO_REQUEST_CODE);
        }
    }

    @OnClick(R.id.delete_video_iv)
    protected void handleDeleteVideoClick() {
        deleteVideoIv.setVisibility(View.GONE);
        // Puts the add placeholder back in place of the thumbnail.
        uploadVideoIv.setImageResource(R.mipmap.add_icon);
        uploadVideoPath = null;
    }

    @OnClick(R.id.select_location_tv)
    protected void handleLocationClick() {
        // The chosen place comes back under SELECT_MAP_REQUEST_CODE in the "locationResult" extra.
        Intent intent = new Intent(this, MapActivity.class);
        startActivityForResult(intent, SELECT_MAP_REQUEST_CODE);
    }

    @OnClick(R.id.select_tag_layout)
    protected void showTagSelectDialog() {
        // Tapping does nothing until the label list has loaded and holds at least one entry.
        if (dynamicLabelBeanArrayList == null || dynamicLabelBeanArrayList.size() <= 0)
            return;
        // Only the confirm button is handled: it copies the selection into the summary text and
        // then closes the dialog.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setGravity(Gravity.BOTTOM)
                .setContentHolder(new ViewHolder(R.layout.label_select_dialog_layout))
                .setContentBackgroundResource(R.drawable.bottom_dialog_background)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tag_sure_btn:
                                refreshTagSelect();
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();

        TextView titleTv = dialog.getHolderView().findViewById(R.id.dialog_title_tv);
        GridView tagGridView = dialog.getHolderView().findViewById(R.id.tag_grid_view);
        TextView subTitleTv = dialog.getHolderView().findViewById(R.id.sub_title_tv);
        subTitleTv.setText("最多选择5项");
        // The adapter is created once and kept in the field, which handleReleaseClick and
        // refreshTagSelect also read. The 5 passed to it matches the limit shown in the subtitle.
        if (dynamicLabelGridAdapter == null) {
            dynamicLabelGridAdapter = new DynamicLabelGridAdapter(this, 5);
        }
        titleTv.setText(R.string.select_tag_title);
        tagGridView.setAdapter(dynamicLabelGridAdapter);
        // The adapter is refilled from the stored list each time the dialog opens.
        dynamicLabelGridAdapter.update(dynamicLabelBeanArrayList);

        dialog.show();
    }

    private void refreshTagSelect() {
        if (dynamicLabelGridAdapter != null) {
            String[] selectTags = dynamicLabelGridAdapter.getSelectFormatString();
            // The summary shows index 0 of the formatted selection, the same value sent as the
            // exhibit type.
            selectTagTv.setText(selectTags[0]);
        } else {
            selectTagTv.setText("");
        }
    }

    @Override
    protected boolean isNeedBack() {
        return true;
    }

    @Override
    protected int getBackIconRes() {
        return R.mipmap.back_black_icon;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.release_video_layout;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void onRequestDynamicLabelListSuccess(ArrayList<DynamicLabelBean> dynamicLabelBeans) {
        // The list is only stored here; showTagSelectDialog reads it when the user opens the
        // dialog.
        dynamicLabelBeanArrayList = dynamicLabelBeans;
    }

    @Override
    public void onRequestDynamicLabelListError(String message) {
        showErrorMsgToast(message);
    }


    @Override
    public void onStartCompressorVideo() {
        // The popup is shown here, at the start of compression, and later state and progress
        // updates reuse the same instance.
        CustomUploadProgressPopup.start(this, customUploadProgressPopup);
        customUploadProgressPopup.updateCurrentState("正在压缩视频",false);
    }

    @Override
    public void onStartRelease() {
        customUploadProgressPopup.updateCurrentState("正在上传",true);
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mPresenter.handleGetUploadProgress();
            }
        };
        // The first poll runs at once and then every 2000 ms. TimerTask runs on the Timer's own
        // thread, not the UI thread.
        timer.schedule(timerTask, 0, 2000);
    }

    @Override
    public void onReleaseCheckFail(int tipMsgRes) {
        // The argument is a string resource ID, not text.
        ToastUtils.showLong(tipMsgRes);
    }

    @Override
    public void onReleaseVideoSuccess() {
        // Posted before finishing so that screens listening for VideoUpdateEvent can refresh their
        // video lists.
        EventBus.getDefault().post(new VideoUpdateEvent());
        ToastUtils.showLong("发布成功");
        if (customUploadProgressPopup != null) {
            customUploadProgressPopup.dismiss();
        }
        finish();
    }

    @Override
    public void onReleaseVideoError(String msg) {
        // Shows the error and stops the progress polling.
        loadingFailed(msg);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onUploadProgressSuccess(int progress) {
        Timber.e("upload onProgress 当前进度 = " + progress);
        customUploadProgressPopup.updateProgress(progress);
        // Using >= also stops polling if a value above 100 arrives.
        if (progress >= 100) {
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    @Override
    public void onCompressionProgress(int progress) {
        // The update is posted to the UI thread because this callback may arrive from another
        // thread, and views must be changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customUploadProgressPopup.updateCurrentState("正在压缩视频",true);
                customUploadProgressPopup.updateProgress(progress);
            }
        });

    }
}
