/*
 * Runs a keyword video search near a coordinate with a fixed page size of ten; each successful
 * page is reduced to the list plus a has-more flag, and errors to a message from getErrorMessage.
 */
package com.zw.petwise.mvp.presenter;

import com.zw.petwise.beans.response.VideoBean;
import com.zw.petwise.mvp.contract.SearchVideoContract;
import com.zw.petwise.mvp.model.SearchVideoModel;

import java.util.ArrayList;

public class SearchVideoPresenter extends BasePresenter<SearchVideoContract.View, SearchVideoContract.Model>
        implements SearchVideoContract.Presenter {


    private static final int VIDEO_LIST_PAGE_SIZE = 10;
    public SearchVideoPresenter(SearchVideoContract.View view) {
        super(view);
    }

    @Override
    protected SearchVideoContract.Model getModelInstance() {
        return new SearchVideoModel(this);
    }

    @Override
    public void handleRequestSearchVideoList(String keyword, Double latitude, Double longitude, int page) {
        mModel.requestSearchVideoList(keyword, latitude, longitude, page, VIDEO_LIST_PAGE_SIZE);
    }

    @Override
    public void onRequestSearchVideoListSuccess(ArrayList<VideoBean> dataList, int page, int total) {
        // More pages remain only while page times 10 is below total: page 1 with a total of 10
        // gives 10, which is not below 10, so paging ends.
        boolean hasMore = page * VIDEO_LIST_PAGE_SIZE < total;
        mView.onRequestSearchVideoListSuccess(dataList, hasMore);
    }

    @Override
    public void onRequestSearchVideoListError(Throwable throwable) {
        mView.onRequestSearchVideoListError(getErrorMessage(throwable));
    }


}
