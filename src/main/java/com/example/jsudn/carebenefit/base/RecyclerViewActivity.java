/*
 * Base activity for a pull-to-refresh, paged list. onCreate binds the list views, installs the
 * adapter from initAdapter and asks for the first page. Pull-to-refresh resets pageIndex to 0 and
 * flags isRefresh, while scrolling to the end increments pageIndex. Both then call requestData,
 * whose results come back through onSucceed and onFailed.
 */
package com.example.jsudn.carebenefit.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
 * 用于有Recyclerview的Activity基类，只实现加载更多功能，只支持LOADING状态的加载更多
 */
public abstract class RecyclerViewActivity<T, E extends BaseQuickAdapter> extends ToolbarActivity implements HttpListener<String>, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the list views in the activity's content, so that content must already exist at
        // this point.
        ButterKnife.bind(this);
        mRequester = new Requester();
        tList = new ArrayList<>();
        swipeContainer.setColorSchemeResources(R.color.colorAccent);
        swipeContainer.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // initAdapter must assign adapter, since the next lines use it straight away.
        initAdapter();
        adapter.setOnLoadMoreListener(this);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        requestData();
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        swipeContainer.setRefreshing(false);
        // Old rows stay visible until the refreshed page arrives. Example: after two load-mores
        // pageIndex is 2; a pull resets it to 0, and this success drops the old rows before
        // requestSuccess adds page 0.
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
