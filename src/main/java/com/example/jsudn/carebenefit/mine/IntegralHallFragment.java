/*
 * Shows a lazily loaded, paged two-column grid of coupons for the points mall. requestData fetches
 * page pageIndex, and requestSuccess appends it to tList. A tap opens a web page for that coupon:
 * its path carries the current user's id and the coupon's id, and the page is titled with the
 * coupon title.
 */
package com.example.jsudn.carebenefit.mine;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.me.IntegralHallAdapter;
import com.example.jsudn.carebenefit.base.RecyclerViewFragment;
import com.example.jsudn.carebenefit.bean.me.IntegralHallBaseEntity;
import com.example.jsudn.carebenefit.bean.me.IntegralHallEntity;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.news.WebActivity;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.RecyclerSpace;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

public class IntegralHallFragment extends RecyclerViewFragment<IntegralHallEntity, IntegralHallAdapter> {


    /**
     * Request tag that requestSuccess checks before parsing a response.
     */
    private int COUPON_LIST = 10;

    @Override
    public int setLayout() {
        return R.layout.fragment_integral_hall;
    }

    @Override
    protected boolean isLazy() {
        return true;
    }

    @Override
    protected void requestData() {
        Requester requester = new Requester();
        // pageIndex from the base fragment selects which page of coupons is fetched.
        requester.requesterServer("Coupon/get_list", this, COUPON_LIST, requester.getCouponList(pageIndex, ""));
    }

    @Override
    protected void initAdapter() {
        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // Separates grid cells with a gray RecyclerSpace decoration.
        recyclerView.addItemDecoration(new RecyclerSpace(1, getResources().getColor(R.color.gray)));
        recyclerView.setLayoutManager(manager);
        adapter = new IntegralHallAdapter(tList);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes tList directly. This works because tList holds every loaded
                // page in display order.
                WebActivity.newIntent(getActivity(),
                        DonateConstant.DONATE_IMAGE_DOMAIN + DonateConstant.INTEGRAL_WEB_URL_DETAIL_DOMAIN + DonateUtils.getUserId(getActivity()) + "/id/" + tList.get(i).getId(),
                        tList.get(i).getTitle());
            }
        });
    }

    @Override
    protected void requestSuccess(int what, Response<String> response) {
        if (what == COUPON_LIST) {
            IntegralHallBaseEntity integralHallBaseEntity = JsonUtil.parseJson(response.get(), IntegralHallBaseEntity.class);
            if (integralHallBaseEntity.getStatus() == 1) {
                List<IntegralHallEntity> l = integralHallBaseEntity.getIntegralHallEntities();
                // Pages accumulate in tList, and the adapter is given the whole list each time.
                tList.addAll(l);
                adapter.setNewData(tList);
                // A page with fewer than 10 coupons is treated as the last. For example, 3 coupons
                // calls loadMoreEnd, while 10 leaves loading on.
                if (l.size() < DonateConstant.PAGE_SIZE) {
                    adapter.loadMoreEnd();
                }
            } else {
                // A status other than 1 shows the server's info message, and the grid is left
                // unchanged.
                ToastUtils.show(getActivity(), integralHallBaseEntity.getInfo());
            }
        }
    }
}
