/*
 * Shows one category's news items, loaded page by page. newInstance stores the category id in the
 * arguments, and requestData reads it and asks News/get_list for the current pageIndex.
 * requestSuccess appends each page to tList and stops paging on a short page. Tapping an item
 * opens WebActivity on a URL built from that item's id.
 */
package com.example.jsudn.carebenefit.news;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.news.NewsAdapter;
import com.example.jsudn.carebenefit.base.RecyclerViewFragment;
import com.example.jsudn.carebenefit.bean.news.NewsEntity;
import com.example.jsudn.carebenefit.bean.news.NewsListEntity;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

public class NewsFragment extends RecyclerViewFragment<NewsEntity, NewsAdapter> {

    /**
     * Tag matched in requestSuccess to recognise list responses.
     */
    private int NEWS_LIST = 10;

    String categoryId;

    public static NewsFragment newInstance(String currentTypeId) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", currentTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int setLayout() {
        return R.layout.fragment_news;
    }

    //切换分类时，列表也要刷新
    public void notifyChangeCat() {
        // Resets paging and clears the shown items before requesting page 0 again, so the new
        // category does not add onto the old list.
        pageIndex = 0;
        tList.clear();
        adapter.notifyDataSetChanged();
        requestData();
    }


    @Override
    protected void requestData() {
        categoryId = getArguments().getString("categoryId");
        mRequester.requesterServer("News/get_list", this, NEWS_LIST, mRequester.getNewsList(pageIndex, "", categoryId));
    }

    @Override
    protected void requestSuccess(int what, Response<String> response) {
        if (what == NEWS_LIST) {
            NewsListEntity newsListEntity = JsonUtil.parseJson(response.get(), NewsListEntity.class);
            if (newsListEntity.getStatus() == 1) {
                List<NewsEntity> l= newsListEntity.getNewsEntities();
                tList.addAll(l);
                adapter.setNewData(tList);
                // A page shorter than PAGE_SIZE, including an empty one, tells the adapter there
                // is nothing more to load.
                if (l.size()<DonateConstant.PAGE_SIZE){
                    adapter.loadMoreEnd();
                }
            } else {
                ToastUtils.show(getActivity(), newsListEntity.getInfo());
            }
        }
    }

    @Override
    protected void initAdapter() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes tList directly, which works because the adapter is built on
                // that same list.
                WebActivity.newIntent(getActivity(), DonateConstant.DONATE_IMAGE_DOMAIN + DonateConstant.WEB_URL_DOMAIN +
                        tList.get(i).getId(), tList.get(i).getTitle());
            }
        });
        adapter = new NewsAdapter(tList);
    }
}
