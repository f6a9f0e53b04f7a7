/*
 * Shows a paged list of goods for the current user: either the goods they donated or the goods
 * they received, depending on the "isMy" extra. The base class drives paging. requestData asks the
 * server for page pageIndex, and requestSuccess appends that page to tList and hands the list to
 * the adapter. Tapping an item opens the detail screen with its action button hidden, then closes
 * this list.
 */
package com.example.jsudn.carebenefit.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.me.GoodsAdapter;
import com.example.jsudn.carebenefit.base.RecyclerViewActivity;
import com.example.jsudn.carebenefit.bean.me.GoodsBaseEntity;
import com.example.jsudn.carebenefit.bean.me.GoodsEntity;
import com.example.jsudn.carebenefit.donate.DonateDetailActivity;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

public class GoodsActivity extends RecyclerViewActivity<GoodsEntity, GoodsAdapter> {

    /**
     * Request tag echoed back to requestSuccess, so responses can be matched to this request.
     */
    private int GOOD_LIST = 10;
    boolean isMy = true;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_good;
    }


    @Override
    protected void initAdapter() {
        // requestData also reads isMy, so it must be set before the first request goes out.
        isMy = getIntent().getBooleanExtra("isMy", true);
        if (isMy) {
            toolbar_title.setText("我捐赠的物品");
        } else {
            toolbar_title.setText("我抢到的物品");
        }
        adapter = new GoodsAdapter(tList);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(GoodsActivity.this, DonateDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("entity", tList.get(i));
                // Opens the detail screen in view-only mode, with its button hidden.
                bundle.putBoolean("btn_show", false);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void requestData() {
        // pageIndex comes from the base class and selects which page is fetched; isMy picks
        // donated or received goods.
        mRequester.requesterServer("Donation/get_list", this, GOOD_LIST, mRequester.getGoodsList(DonateUtils.getUserId(mContext), isMy, pageIndex, "", 0));
    }

    @Override
    protected void requestSuccess(int what, Response<String> response) {
        if (what == GOOD_LIST) {
            GoodsBaseEntity goodsBaseEntity = JsonUtil.parseJson(response.get(), GoodsBaseEntity.class);
            if (goodsBaseEntity.getStatus() == 1) {
                List<GoodsEntity> l = goodsBaseEntity.getGoodsEntities();
                // Pages accumulate, because each response is appended to tList rather than
                // replacing it.
                tList.addAll(l);
                adapter.setNewData(tList);
                // A page shorter than 10 items counts as the last one. For example, 7 items calls
                // loadMoreEnd and stops further paging, while exactly 10 leaves loading on.
                if (l.size() < DonateConstant.PAGE_SIZE) {
                    adapter.loadMoreEnd();
                }
            } else {
                // Any status other than 1 shows the server's info text, and no items are added.
                ToastUtils.show(mContext, goodsBaseEntity.getInfo());
            }
        }
    }
}
