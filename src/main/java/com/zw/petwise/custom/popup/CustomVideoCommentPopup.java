/*
 * Shows a bottom sheet that lists a video's comments, with paged loading, deletion and a text
 * entry. The popup does no loading itself. It raises requests through OnVideoCommentEventListener:
 * the first page when it is shown empty, the next page on load-more, a delete, and a send. The
 * caller answers with updateCommentDatas for page one, addCommentDatas for later pages, or
 * refreshSmartRefreshLayout on failure. currentPage links a request to its answer and decides
 * which spinner ends. onCreate must run before any data method, since those methods use the
 * adapter it builds.
 */
package com.zw.petwise.custom.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zw.petwise.R;
import com.zw.petwise.adapters.VideoCommentAdapter;
import com.zw.petwise.beans.response.CommentBean;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

public class CustomVideoCommentPopup extends BottomPopupView {

    /**
     * The list being shown. It may be the caller's own list object, so removals and additions here
     * also change that list. It stays null until data arrives when the one-argument constructor is
     * used.
     */
    private ArrayList<CommentBean> commentBeanArrayList;
    /**
     * Page number last requested. 1 is the first page and selects the refresh branch in
     * setRefreshLayoutState.
     */
    private int currentPage = 1;
    /**
     * Total shown in the header as "(n)". It comes from the caller, not from the list size, so
     * addCommentData leaves it unchanged.
     */
    private int commentToatlCount = 0;
    private VideoCommentAdapter videoCommentAdapter;
    private OnVideoCommentEventListener onVideoCommentEventListener;
    /**
     * Placeholder inflated once in initView and given to the adapter only when a first page
     * arrives, so it does not appear before data loads.
     */
    private View emptyView;

    @BindView(R.id.comment_count_tv)
    protected TextView commentCountTv;
    @BindView(R.id.smart_refresh_layout)
    protected SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.comment_list_recycler_view)
    protected RecyclerView commentListRecyclerView;
    @BindView(R.id.comment_edit_text)
    protected TextView commentEditText;

    public CustomVideoCommentPopup(@NonNull Context context) {
        super(context);
    }

    public CustomVideoCommentPopup(@NonNull final Context context, final ArrayList<CommentBean> commentBeanArrayList) {
        super(context);
        this.commentBeanArrayList = commentBeanArrayList;
    }

    public CustomVideoCommentPopup(@NonNull final Context context, final ArrayList<CommentBean> commentBeanArrayList, final OnVideoCommentEventListener onVideoCommentEventListener) {
        super(context);
        this.commentBeanArrayList = commentBeanArrayList;
        this.onVideoCommentEventListener = onVideoCommentEventListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // Order matters: initAdapter needs the bound RecyclerView, and initEvent needs the adapter
        // that initAdapter builds.
        initView();
        initAdapter();
        initEvent();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Asks for the first page only when nothing is loaded and a listener exists. A popup built
        // with comments shows them without a request.
        if (commentBeanArrayList == null || commentBeanArrayList.size() <= 0) {
            if (getOnVideoCommentEventListener() != null) {
                this.currentPage = 1;
                getOnVideoCommentEventListener().onRefreshCommentData();
            }
        }
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at the screen height divided by 1.7. On a 1920 px screen that is 1129 px
        // after truncation.
        return (int)(ScreenUtils.getScreenHeight() / 1.7);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_video_comment_popup_layout;
    }

    private void initView() {
        // Pull-to-refresh is off, so only load-more at the bottom triggers a request, through the
        // listener set in initEvent.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        commentListRecyclerView.setLayoutManager(layoutManager);
        initEmptyView();
    }

    private void initEmptyView() {
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.comment_empty_layout, null, false);
    }

    private void initAdapter() {
        videoCommentAdapter = new VideoCommentAdapter(commentBeanArrayList);
        commentListRecyclerView.setAdapter(videoCommentAdapter);
        videoCommentAdapter.openLoadAnimation();
    }

    private void initEvent() {
        videoCommentAdapter.setOnMoreActionItemClickListener(new VideoCommentAdapter.OnMoreActionItemClickListener() {
            @Override
            public void onDeleteCommentClick(final CommentBean commentBean, final int position) {
                // The bounds check ignores a stale position. The item is removed locally first,
                // and then the listener receives the same position and bean.
                if (commentBeanArrayList != null && position >= 0 && position < commentBeanArrayList.size()) {
                    commentBeanArrayList.remove(position);
                    videoCommentAdapter.replaceData(commentBeanArrayList);
                    if (getOnVideoCommentEventListener() != null) {
                        getOnVideoCommentEventListener().onDeleteCommentData(position, commentBean);
                    }
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is made. If the request fails,
                // refreshSmartRefreshLayout ends the spinner and rolls the page back.
                currentPage ++;
                if (getOnVideoCommentEventListener() != null) {
                    getOnVideoCommentEventListener().onLoadMoreCommentData(currentPage);
                }
            }
        });
    }

    /**
     * With currentPage at 1, this ends the refresh spinner and installs the empty view. Any other
     * page value ends load-more instead.
     */
    public void updateCommentDatas(final ArrayList<CommentBean> commentBeans, final boolean isHasMore, final int commentToatlCount) {
        this.commentBeanArrayList = commentBeans;
        this.commentToatlCount = commentToatlCount;
        videoCommentAdapter.replaceData(this.commentBeanArrayList);
        setRefreshLayoutState(isHasMore);
    }

    /**
     * Appends one comment without touching the total, the header or the load state.
     */
    public void addCommentData(final CommentBean commentBean) {
        if (commentBeanArrayList == null) {
            commentBeanArrayList = new ArrayList<>();
        }
        commentBeanArrayList.add(commentBean);
        videoCommentAdapter.replaceData(commentBeanArrayList);
    }

    public void addCommentDatas(final ArrayList<CommentBean> commentBeans, final boolean isHasMore, final int commentToatlCount) {
        if (commentBeanArrayList == null) {
            commentBeanArrayList = new ArrayList<>();
        }
        this.commentToatlCount = commentToatlCount;
        // Appends a later page to the existing list. commentBeans must not be null.
        commentBeanArrayList.addAll(commentBeans);
        videoCommentAdapter.replaceData(commentBeanArrayList);
        setRefreshLayoutState(isHasMore);
    }

    /**
     * When isRemoveData is true, this empties the list in place, which also reaches the adapter
     * and any caller holding that list. It then drops the reference and zeroes the header. When
     * false, it only rewinds the page to 1, so the next answer is treated as a fresh first page.
     */
    public void resetData(final boolean isRemoveData) {
        if (isRemoveData) {
            if (commentBeanArrayList != null) {
                commentBeanArrayList.clear();
                videoCommentAdapter.replaceData(commentBeanArrayList);
            }
            commentBeanArrayList = null;
            commentToatlCount = 0;
            commentCountTv.setText("(0)");
        }
        currentPage = 1;
    }

    private void setRefreshLayoutState(final boolean isHasMore) {
        // Page 1 ends the refresh and sets the no-more flag directly. Later pages end load-more
        // with no delay, success and the no-more flag. For example, page 3 with isHasMore false
        // stops further load-more.
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.setNoMoreData(!isHasMore);
            videoCommentAdapter.setEmptyView(emptyView);
        } else {
            smartRefreshLayout.finishLoadMore(0, true, !isHasMore);
        }
        commentCountTv.setText("(" + commentToatlCount + ")");
    }

    public void refreshSmartRefreshLayout() {
        // On page 1 only the refresh spinner ends. Otherwise the page drops by one, so a failed
        // page 3 returns to 2 and the next load-more asks for 3 again.
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh();
        }else {
            currentPage--;
            smartRefreshLayout.finishLoadMore();
        }
    }

    @OnClick(R.id.comment_edit_text)
    protected void handleShowCommentInput() {
        // Nothing happens for a logged-out user. Otherwise the editor opens prefilled with the
        // current field text, so a kept draft continues.
        if (UserInfoConstant.checkIsLogin()) {
            final CustomEditTextPopup customEditTextPopup = new CustomEditTextPopup(getContext(), commentEditText.getText().toString());
            new XPopup.Builder(getContext())
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss() {
                            // If there is sent content, it goes to the listener and the field is
                            // emptied. Otherwise the unsent draft is copied back into the field, so
                            // reopening the editor restores it.
                            if (!TextUtils.isEmpty(customEditTextPopup.getSendContent())) {
                                if (getOnVideoCommentEventListener() != null) {
                                    getOnVideoCommentEventListener().onSendClick(customEditTextPopup.getSendContent());
                                }
                                commentEditText.setText("");
                            }else {
                                commentEditText.setText(customEditTextPopup.getInputContent());
                            }
                            super.onDismiss();
                        }
                    })
                    .hasShadowBg(true)
                    .asCustom(customEditTextPopup)
                    .show();
        }
    }

    @OnClick(R.id.close_popup_iv)
    protected void handleClosePopupClick() {
        dismiss();
    }

    public OnVideoCommentEventListener getOnVideoCommentEventListener() {
        return onVideoCommentEventListener;
    }

    public void setOnVideoCommentEventListener(OnVideoCommentEventListener onVideoCommentEventListener) {
        this.onVideoCommentEventListener = onVideoCommentEventListener;
    }

    /**
     * 按下返回键dismiss弹窗
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it is not passed on to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }else{
            return super.onKeyDown(keyCode,event);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Callbacks through which the popup asks its owner for data or reports user actions. Page
     * numbers passed start at 1.
     */
    public interface OnVideoCommentEventListener{
        void onRefreshCommentData();
        void onLoadMoreCommentData(final int currentPage);
        void onDeleteCommentData(final int position, final CommentBean commentBean);
        void onSendClick(final String content);
    }
}
