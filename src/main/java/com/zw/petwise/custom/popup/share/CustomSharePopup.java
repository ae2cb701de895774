/*
 * Bottom popup that shares a video through the Umeng share library to QQ, WeChat or Weibo, and can
 * also offer a delete action. The start methods build it with XPopup: passing an
 * OnShareActionClick shows the delete row, and passing none hides it. A share tap builds a video
 * item from ZWShareInfo, starts the share and closes at once. A toast appears only when the share
 * reports a result.
 */
package com.zw.petwise.custom.popup.share;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.zw.petwise.R;

/**
 * Bottom popup that shares a video to QQ, WeChat or Weibo; with an OnShareActionClick it also
 * offers delete (the caller's own video).
 */
public class CustomSharePopup extends BottomPopupView {

    @BindView(R.id.delete_share_tv)
    protected TextView deleteShareTv;

    /**
     * Kept for ShareAction and the thumbnail UMImage, which both take it as their context.
     */
    private final Activity activity;
    private final ZWShareInfo shareInfo;
    /**
     * Null when the popup is opened through the three-argument start, which is also what hides the
     * delete row.
     */
    private final OnShareActionClick onShareActionClick;

    /** shareType 2: the info is a video (the only kind the callers share). */
    public static void start(Activity activity, int shareType, ZWShareInfo shareInfo) {
        start(activity, shareType, shareInfo, null);
    }

    public static void start(Activity activity, int shareType, ZWShareInfo shareInfo, OnShareActionClick onShareActionClick) {
        new XPopup.Builder(activity)
                .asCustom(new CustomSharePopup(activity, shareInfo, onShareActionClick))
                .show();
    }

    public CustomSharePopup(@NonNull Activity activity, ZWShareInfo shareInfo, OnShareActionClick onShareActionClick) {
        super(activity);
        this.activity = activity;
        this.shareInfo = shareInfo;
        this.onShareActionClick = onShareActionClick;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binds deleteShareTv and the click handlers through CustomSharePopup_ViewBinding. It must
        // come before the next line, which reads deleteShareTv.
        ButterKnife.bind(this);
        deleteShareTv.setVisibility(onShareActionClick == null ? GONE : VISIBLE);
    }

    @OnClick({R.id.share_qq_tv, R.id.share_wechat_tv, R.id.share_weibo_tv})
    protected void handleShareClick(View view) {
        // Any id other than the QQ or WeChat views falls through to SINA, the Weibo platform.
        SHARE_MEDIA platform = view.getId() == R.id.share_qq_tv ? SHARE_MEDIA.QQ
                : view.getId() == R.id.share_wechat_tv ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.SINA;
        UMVideo video = new UMVideo(shareInfo.getVideoUrl());
        video.setTitle(shareInfo.getTitle());
        video.setThumb(new UMImage(activity, shareInfo.getImageUrl()));
        video.setDescription(shareInfo.getShareContent());
        // The popup is dismissed right after share() is called, without waiting for the outcome;
        // the toast comes later from onResult.
        new ShareAction(activity).setPlatform(platform).withMedia(video).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.showShort(R.string.share_success);
            }
        }).share();
        dismiss();
    }

    @OnClick(R.id.delete_share_tv)
    protected void handleDeleteClick() {
        dismiss();
        // Never null here, because the delete row is visible only when a callback was given. The
        // popup closes before the callback runs.
        onShareActionClick.onDeleteClick();
    }

    @OnClick(R.id.cancel_share_tv)
    protected void handleCancelClick() {
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_share_popup_layout;
    }

    public interface OnShareActionClick {
        void onDeleteClick();
    }
}
