/*
 * Lists activities in a paged recycler list for one sort order, taken from the ORDER argument, and
 * opens the detail screen on a tap. RecyclerViewFragment drives it. requestData sends a list
 * request for the current pageIndex, and requestSuccess appends each page to the shared tList and
 * refreshes the adapter. initAdapter creates the adapter over that same list. A page shorter than
 * PAGE_SIZE stops further loading.
 */
package com.example.jsudn.carebenefit.activities;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.love.LoveAdapter;
import com.example.jsudn.carebenefit.base.RecyclerViewFragment;
import com.example.jsudn.carebenefit.bean.love.LoveBaseEntity;
import com.example.jsudn.carebenefit.bean.love.LoveEntity;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

public class LoveFragment extends RecyclerViewFragment<LoveEntity, LoveAdapter> {
    /**
     * Argument key; LoveActivitiesActivity stores distance or publish_time under it.
     */
    public static String ORDER = "order";
    private final int ACTIVITY_LIST = 10;

    @Override
    public int setLayout() {
        return R.layout.fragment_love;
    }

    @Override
    protected void requestData() {
        // The arguments must be set before the first request, as LoveActivitiesActivity does. The
        // order string is passed into the request unchanged.
        String order = getArguments().getString(ORDER);
        mRequester.requesterServer("Activity/get_list", this, ACTIVITY_LIST,
                mRequester.getActivityList("", pageIndex, "", order, DonateUtils.getLatLng(getActivity())));
    }

    @Override
    protected void requestSuccess(int what, Response<String> response) {
        if (what == ACTIVITY_LIST) {
            LoveBaseEntity loveBaseEntity = JsonUtil.parseJson(response.get(), LoveBaseEntity.class);
            if (loveBaseEntity.getStatus() == 1) {
                List<LoveEntity> l = loveBaseEntity.getLoveEntities();
                // Pages accumulate in tList, so setNewData receives the whole list so far, not
                // just the new page.
                tList.addAll(l);
                adapter.setNewData(tList);
                // For example, if PAGE_SIZE is 10, a reply of 7 items means there is no further
                // page, so load-more is ended.
                if (l.size() < DonateConstant.PAGE_SIZE)
                    adapter.loadMoreEnd();
            } else {
                ToastUtils.show(getActivity(), loveBaseEntity.getInfo());
            }
        }
    }

    @Override
    protected void initAdapter() {
        // The adapter shares tList, which requestSuccess fills and the item click reads.
        adapter = new LoveAdapter(tList);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), LoveDetailActivity.class);
                // position indexes tList, the list the adapter shows, so this picks the id of the
                // tapped entry.
                intent.putExtra(LoveDetailActivity.ACTIVITY_ID, tList.get(position).getId());
                startActivity(intent);
            }
        });
    }
}
