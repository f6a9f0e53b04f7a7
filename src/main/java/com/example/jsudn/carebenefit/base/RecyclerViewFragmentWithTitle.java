/*
 * Paged refresh list base for fragments with a toolbar header. initView, which the parent calls at
 * the end of onCreateView, binds the list views, installs the adapter from initAdapter and
 * requests the first page at once. Pull-to-refresh resets pageIndex to 0 and flags isRefresh,
 * while load-more increments pageIndex, and both call requestData. Unlike the other list bases,
 * failures are also passed on to requestFailed.
 */
package com.example.jsudn.carebenefit.base;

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
 * 用于有Recyclerview的Fragment基类，只实现加载更多功能，只支持LOADING状态的加载更多，有头部
 */
public abstract class RecyclerViewFragmentWithTitle<T, E extends BaseQuickAdapter> extends BaseFragmentWithTitle implements HttpListener<String>, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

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

    @Override
    public void initView(View view) {
        // Binds against the inflated root rather than the activity, since the views live in this
        // fragment's layout.
        ButterKnife.bind(this, view);
        mRequester = new Requester();
        tList = new ArrayList<>();
        swipeContainer.setColorSchemeResources(R.color.colorAccent);
        swipeContainer.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // initAdapter must assign adapter before it is used right below.
        initAdapter();
        adapter.setOnLoadMoreListener(this);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        requestData();
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        swipeContainer.setRefreshing(false);
        // Example: after two load-mores pageIndex is 2; a pull sets it to 0, and when that page
        // succeeds, the stale rows are dropped here before requestSuccess adds the fresh ones.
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
        requestFailed(what,response);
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

    /**
     * No-op by default; when it runs, the spinner is already stopped and paging is back at the last
     * page that arrived.
     */
    protected void requestFailed(int what, Response<String> response){

    }
}
