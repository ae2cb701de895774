/*
 * Runs a full-screen player that receives a list of videos and a start index through an intent
 * bundle, gives them to the ZWVideoView once init has finished, and turns the view's button clicks
 * into requests on RecommendVideoPresenter. Presenter callbacks come back with a list position.
 * They patch that VideoBean, refresh the view and post a VideoUpdateEvent on EventBus for any
 * subscribers. The comment popup is created on the first comment click and reused for later
 * videos. It is reset when the playing video changes, and its page number decides whether loaded
 * comments replace or extend its list.
 */
package com.zw.petwise.mvp.view.video;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.XPopup;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.CommentBean;
import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.custom.popup.CustomVideoCommentPopup;
import com.zw.petwise.custom.popup.share.CustomSharePopup;
import com.zw.petwise.custom.popup.share.ZWShareInfo;
import com.zw.petwise.custom.views.video.Tiktok2Adapter;
import com.zw.petwise.custom.views.video.ZWVideoView;
import com.zw.petwise.event.VideoUpdateEvent;
import com.zw.petwise.mvp.contract.RecommendVideoContract;
import com.zw.petwise.mvp.presenter.RecommendVideoPresenter;
import com.zw.petwise.mvp.view.user.UserDetailActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayActivity extends BaseActivity<RecommendVideoContract.Presenter> implements RecommendVideoContract.View {

    @BindView(R.id.video_play_view)
    protected ZWVideoView videoPlayView;

    private ArrayList<VideoBean> mVideoList;
    private int startPlayPosition;

    private CustomVideoCommentPopup customVideoCommentPopup;

    /**
     * Does nothing for a null or empty list, so the activity never opens without videos; the list
     * travels as a Serializable extra under the keys read back in initBundleData.
     */
    public static void start(ArrayList<VideoBean> list, int startPlayPosition){
        if(list != null && list.size() > 0){
            Bundle bundle = new Bundle();
            bundle.putSerializable("playVideoList", list);
            bundle.putInt("playVideoPosition", startPlayPosition);
            ActivityUtils.startActivity(bundle, VideoPlayActivity.class);
        }
    }

    @Override
    protected void initBundleData() {
        // If the extra is missing, mVideoList stays null and startPlayPosition keeps its default
        // of 0.
        mVideoList = (ArrayList<VideoBean>)getIntent().getSerializableExtra("playVideoList");
        if(mVideoList != null){
            startPlayPosition = getIntent().getIntExtra("playVideoPosition", 0);
        }
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        transparentStatusBar(mToolbar);
        mToolbar.setBackgroundColor(Color.TRANSPARENT);
        initView();
        initEvent();
        // Posting to the view runs initData on a later turn of the UI thread, after init has
        // returned, instead of inside init.
        videoPlayView.post(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    private void initView(){

    }

    @Override
    protected RecommendVideoContract.Presenter initPresenter() {
        return new RecommendVideoPresenter(this);
    }

    private void initEvent(){
        videoPlayView.setOnPlayVideoChangeListener(new ZWVideoView.OnPlayVideoChangeListener() {
            @Override
            public void onPlayVideoChange(int videoPosition, VideoBean videoBean) {
                // The one popup serves every video, so it is reset each time the playing video
                // changes; its callbacks read the current video when they run.
                if(customVideoCommentPopup != null){
                    customVideoCommentPopup.resetData(true);
                }
            }
        });
        videoPlayView.setOnVideoBtnClickListener(new Tiktok2Adapter.OnVideoBtnClickListener() {
            @Override
            public void onUserHeadClick(int position, VideoBean videoBean) {
                UserDetailActivity.start(videoBean.getAuthorId());
            }

            @Override
            public void onLikeClick(int position, VideoBean videoBean) {
                // Like and follow requests go out only when checkIsLogin returns true; isLike
                // picks cancel or like, and the position travels with the request so the success
                // callback finds the same item.
                if(UserInfoConstant.checkIsLogin()){
                    if(videoBean.isLike()){
                        mPresenter.handleRequestCancelVideoLike(videoBean.getId(), position);
                    }else{
                        mPresenter.handleRequestVideoLike(videoBean.getId(), position);
                    }
                }
            }

            @Override
            public void onCommentClick(int position, VideoBean videoBean) {
                // Builds the popup on the first click only; later clicks show the same instance
                // again.
                initCustomCommentPoup();
                new XPopup.Builder(VideoPlayActivity.this)
                        .hasShadowBg(false)
                        .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                        .asCustom(customVideoCommentPopup)
                        .show();
            }

            @Override
            public void onAttentionClick(int position, VideoBean videoBean) {
                if(UserInfoConstant.checkIsLogin()){
                    mPresenter.handleRequestAttention(videoBean.getAuthorId(), position);
                }
            }

            @Override
            public void onShareClick(int position, VideoBean videoBean) {
                ZWShareInfo zwShareInfo = new ZWShareInfo();
                // The title joins the author's nickname with the app name, and the image, video
                // URL and text come from the clicked item.
                zwShareInfo.setTitle(videoBean.getUserNick() + "邀请你玩转" + getString(R.string.app_name));
                zwShareInfo.setImageUrl(videoBean.getImageUrl());
                zwShareInfo.setVideoUrl(videoBean.getResUrl());
                zwShareInfo.setShareContent(videoBean.getContent());
                CustomSharePopup.start(VideoPlayActivity.this, 2, zwShareInfo);
            }
        });
    }

    private void initData(){
        videoPlayView.setVideoDatasAndPosition(mVideoList, startPlayPosition);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.video_play_layout;
    }

    @Override
    protected boolean isNeedBack() {
        return true;
    }

    @Override
    protected String activityTitleId() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player follows the activity lifecycle: it pauses and resumes with the activity and
        // is released when the activity is destroyed.
        videoPlayView.pause();
    }

    @Override
    public void onResume(){
        super.onResume();
        videoPlayView.resume();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        videoPlayView.release();
    }

    //初始化评论弹窗
    private void initCustomCommentPoup() {
        // Skips creation when a popup already exists or nothing is playing, so at most one popup
        // is built per activity.
        if (customVideoCommentPopup != null || videoPlayView == null || videoPlayView.getCurrentPlayVideoBean() == null) {
            return;
        }
        customVideoCommentPopup = new CustomVideoCommentPopup(this, null,
                new CustomVideoCommentPopup.OnVideoCommentEventListener() {

                    @Override
                    public void onSendClick(String content) {
                        // Each callback reads getCurrentPlayVideoBean when it runs, so comments go
                        // to the video playing now, not the one playing when the popup was built.
                        if (UserInfoConstant.checkIsLogin() && videoPlayView.getCurrentPlayVideoBean() != null) {
                            mPresenter.handleRequestSaveVideoComment(videoPlayView.getCurrentPlayVideoBean().getId(), content);
                        }
                    }

                    @Override
                    public void onRefreshCommentData() {
                        // A refresh always requests page 1, while load-more passes the popup's
                        // page number straight through.
                        mPresenter.handleRequestVideoCommentList(videoPlayView.getCurrentPlayVideoBean().getId(), 1);
                    }

                    @Override
                    public void onLoadMoreCommentData(int page) {
                        mPresenter.handleRequestVideoCommentList(videoPlayView.getCurrentPlayVideoBean().getId(), page);
                    }

                    @Override
                    public void onDeleteCommentData(int position, CommentBean commentBean) {

                    }
                });
    }

    @Override
    public void onRequestRecommendVideoListSuccess(ArrayList<VideoBean> videoList, boolean isHavMore) {
        videoPlayView.setVideoDatas(videoList);
    }

    @Override
    public void onRequestRecommendVideoListError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    @Override
    public void onRequestAttentionSuccess(int position) {
        // Uses the position sent with the request, not the current one, so a follow that finishes
        // after a swipe still updates the right item; the bean itself is not changed here.
        VideoBean videoBean = videoPlayView.getVideoBean(position);
        if(videoBean != null){
            videoPlayView.updateVideoData(position, videoBean);
            //根据ID修改界面
            videoPlayView.updateUserAttention(videoBean.getAuthorId());
            notifyVideoDataChange(position, videoBean);
        }
    }

    @Override
    public void onRequestAttentionError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    @Override
    public void onRequestVideoLikeSuccess(int position) {
        VideoBean videoBean = videoPlayView.getVideoBean(position);
        if(videoBean != null) {
            // Mirrors the server change locally before the view and subscribers are told: havGood
            // becomes 1 and the count rises by one, for example from 12 to 13.
            videoBean.setHavGood(1);
            videoBean.setLikeNum(videoBean.getLikeNum() + 1);
            videoPlayView.updateVideoData(position, videoBean);
            notifyVideoDataChange(position, videoBean);
        }
    }

    @Override
    public void onRequestVideoLikeError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    @Override
    public void onRequestCancelVideoLikeSuccess(int position) {
        VideoBean videoBean = videoPlayView.getVideoBean(position);
        if(videoBean != null) {
            // Reverse of a like success: havGood becomes 0 and the count drops by one, for example
            // from 13 to 12.
            videoBean.setHavGood(0);
            videoBean.setLikeNum(videoBean.getLikeNum() - 1);
            videoPlayView.updateVideoData(position, videoBean);
            notifyVideoDataChange(position, videoBean);
        }
    }

    @Override
    public void onRequestCancelVideoLikeError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    @Override
    public void onRequestVideoCommentListSuccess(ArrayList<CommentBean> commentBeans, boolean isHaveMoreData, int commentNum) {
        if (customVideoCommentPopup != null) {
            // Page 1 or lower replaces the list, which covers a refresh or a reset; higher pages
            // are appended.
            if (customVideoCommentPopup.getCurrentPage() <= 1) {
                customVideoCommentPopup.updateCommentDatas(commentBeans, isHaveMoreData, commentNum);
            } else {
                customVideoCommentPopup.addCommentDatas(commentBeans, isHaveMoreData, commentNum);
            }
            if(videoPlayView != null){
                VideoBean videoBean = videoPlayView.getCurrentPlayVideoBean();
                if(videoBean != null) {
                    // The total from the response also becomes the playing video's comment count,
                    // and it is broadcast through the no-argument notifyVideoDataChange, which
                    // uses the current position.
                    videoBean.setCommentNum(commentNum);
                    videoPlayView.updateVideoData(videoPlayView.getCurrentPlayPosition(), videoBean);
                    notifyVideoDataChange();
                }
            }
        }
    }

    @Override
    public void onRequestVideoCommentListError(String errorMsg) {
        showErrorMsgToast(errorMsg);
        if (customVideoCommentPopup != null) {
            customVideoCommentPopup.refreshSmartRefreshLayout();
        }
    }

    @Override
    public void onRequestSaveVideoCommentSuccess() {
        if (videoPlayView != null && videoPlayView.getCurrentPlayVideoBean() != null) {
            if (customVideoCommentPopup != null) {
                // After a successful post the popup is reset and page 1 is requested again, so the
                // new comment and the new total arrive through onRequestVideoCommentListSuccess.
                customVideoCommentPopup.resetData(false);
            }
            mPresenter.handleRequestVideoCommentList(videoPlayView.getCurrentPlayVideoBean().getId(), 1);
        }
    }

    @Override
    public void onRequestSaveVideoCommentError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }

    /**
     * Shorthand that reports the currently playing position and video.
     */
    private void notifyVideoDataChange(){
        notifyVideoDataChange(videoPlayView.getCurrentPlayPosition(), videoPlayView.getCurrentPlayVideoBean());
    }

    /**
     * The event carries the position of the changed item with it, so the like and follow
     * callbacks report the video they changed even after the user swiped on.
     */
    private void notifyVideoDataChange(int position, VideoBean videoBean){
        // Posts nothing when the view is gone or the bean is null, which also covers getVideoBean
        // or getCurrentPlayVideoBean returning null.
        if(videoPlayView != null && videoBean != null){
            EventBus.getDefault().post(new VideoUpdateEvent(position, videoBean));
        }
    }
}
