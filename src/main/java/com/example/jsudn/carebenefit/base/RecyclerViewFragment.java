/*
 * Fragment counterpart of the paged refresh list base. initView binds the list views from the
 * given root, installs the adapter from initAdapter, and loads the first page at once unless
 * isLazy returns true, in which case onLazyInitView loads it. Pull-to-refresh resets pageIndex to
 * 0 and sets isRefresh, while load-more increments pageIndex. Both go through requestData, whose
 * responses return through onSucceed and onFailed.
 */
package com.example.jsudn.carebenefit.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.view.CustomLoadMoreView;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于有Recyclerview的Fragment基类，只实现加载更多功能，只支持LOADING状态的加载更多
 */
public abstract class RecyclerViewFragment<T, E extends BaseQuickAdapter> extends BaseFragment implements HttpListener<String>, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected Requester mRequester;
    protected E adapter;
    protected List<T> tList;

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.swipe_container)
    protected SwipeRefreshLayout swipeContainer;

    protected int pageIndex = 0;
    protected boolean isRefresh = false;//判断是否在刷新，刷新完成之后需要清空原数据
    private int loadedPageIndex = 0;//最后一次加载成功的页

    protected boolean isLazy() {
        return false;
    }


    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        mRequester = new Requester();
        tList = new ArrayList<>();
        swipeContainer.setColorSchemeResources(R.color.colorAccent);
        swipeContainer.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // adapter must be set by initAdapter before the listener and the load-more view are
        // attached below.
        initAdapter();
        adapter.setOnLoadMoreListener(this);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        // This check and the one in onLazyInitView are exclusive, so the first page is requested
        // only once, either here or there.
        if (!isLazy()) {
            requestData();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (isLazy()) {
            requestData();
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        swipeContainer.setRefreshing(false);
        // Old rows stay until the refreshed page arrives; then they are dropped before
        // requestSuccess adds page 0. With pageIndex at 3 after load-mores, a pull resets it to 0,
        // and this clears the rows of pages 0 to 3.
        if (isRefresh) {
            tList.clear();
            isRefresh = false;
        }
        loadedPageIndex = pageIndex;
        requestSuccess(what, response);
    }


    @Override
    public void onFailed(int what, Response<String> response) {
        swipeContainer.setRefreshing(false);
        // The shown rows stay as they were: paging goes on after the last page that arrived, and a
        // failed load-more ends loading until the next refresh, so the list does not keep retrying.
        if (!isRefresh && pageIndex > loadedPageIndex) {
            adapter.loadMoreEnd(true);
        }
        pageIndex = loadedPageIndex;
        isRefresh = false;
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageIndex = 0;
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        requestData();
    }


    protected abstract void initAdapter();

    protected abstract void requestData();

    protected abstract void requestSuccess(int what, Response<String> response);

}
