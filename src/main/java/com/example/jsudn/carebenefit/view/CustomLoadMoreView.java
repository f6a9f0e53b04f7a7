/*
 * Tells the list adapter's load-more footer which layout to inflate and which of its views to show
 * while loading and once the list has no more items.
 */
package com.example.jsudn.carebenefit.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.example.jsudn.carebenefit.R;

/**
 * 列表底部的加载更多视图：加载中、没有更多了
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
