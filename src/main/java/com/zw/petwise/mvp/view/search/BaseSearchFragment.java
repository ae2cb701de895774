/*
 * Base for the fragments that show search results. It takes the starting search term from the
 * fragment arguments and prepares a detached empty-result view. It also lets the hosting screen
 * push a new term, which subclasses turn into a reload through refreshSearch.
 */
package com.zw.petwise.mvp.view.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zw.base.ui.BaseFragment;
import com.zw.petwise.R;

public abstract class BaseSearchFragment<T> extends BaseFragment<T> {
    protected String currentSearchContent;//当前搜索内容
    protected View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            currentSearchContent = getArguments().getString("searchContent");
        }
        initEmptyView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 刷新数据，重新获取搜索数据
     */
    public void updateSearchContent(String activityContent) {
        currentSearchContent = activityContent;
        refreshSearch(currentSearchContent);
    }

    /**
     * 刷新界面的操作
     */
    protected abstract void refreshSearch(String activityContent);

    private void initEmptyView() {
        // Inflated with no parent, so subclasses can hand it to an adapter as its empty view.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.search_empty_layout, null, false);
    }
}
