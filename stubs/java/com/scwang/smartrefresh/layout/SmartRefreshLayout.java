// Thin stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): hands its work on to the served refresh-layout-kernel 3.0.0-alpha.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the 1.x class, this one has only the (Context, AttributeSet) constructor, so it can be
 * inflated from layout XML but not built in code from a Context alone.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    // 1.x brought a default header and footer; the kernel has none and then never refreshes or loads more.
    static {
        setDefaultRefreshHeaderCreator((context, layout) -> new DefaultIndicator(context));
        setDefaultRefreshFooterCreator((context, layout) -> new DefaultIndicator(context));
    }

    static class DefaultIndicator extends SimpleComponent implements RefreshHeader, RefreshFooter {
        DefaultIndicator(Context context) {
            super(context, null, 0);
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            return true;
        }
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener listener) {
        super.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onRefresh(SmartRefreshLayout.this);
            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onLoadMore(SmartRefreshLayout.this);
            }
        });
    }
}
