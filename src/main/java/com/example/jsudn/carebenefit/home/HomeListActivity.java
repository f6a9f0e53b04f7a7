/*
 * Shows a paged goods list filtered by the integer type passed in the starting Intent, or 0 when
 * none is given. requestData reads the type and requests a page at the current pageIndex.
 * requestSuccess appends each successful page to tList and ends load-more on a short page.
 * initAdapter sets the toolbar, wires a publish button that carries the same type to
 * PublishActivity, and opens the detail screen for a tapped item.
 */
package com.example.jsudn.carebenefit.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.home.HomeAdapter;
import com.example.jsudn.carebenefit.base.RecyclerViewActivity;
import com.example.jsudn.carebenefit.bean.me.GoodsBaseEntity;
import com.example.jsudn.carebenefit.bean.me.GoodsEntity;
import com.example.jsudn.carebenefit.donate.DonateDetailActivity;
import com.example.jsudn.carebenefit.donate.PublishActivity;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

public class HomeListActivity extends RecyclerViewActivity<GoodsEntity, HomeAdapter> {

    /**
     * Intent extra key for the list type, used by HomeFragment's help tile and when starting
     * PublishActivity.
     */
    public static final String TYPE = "type";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    /**
     * Request code handed back as what in requestSuccess.
     */
    private int HOME_LIST = 10;
    /**
     * Current list type; starts at 0 and is reread from the Intent on every request, so the
     * publish button sends the type of the latest request.
     */
    private int type = 0;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate so the layout from provideContentViewId is in place
        // for the @BindView fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void requestData() {
        type = getIntent().getIntExtra(TYPE, 0);
        Requester requester = new Requester();
        requester.requesterServer("Donation/get_list", HomeListActivity.this, HOME_LIST, requester.getGoodsList(pageIndex, "", type));
    }

    @Override
    protected void requestSuccess(int what, Response<String> response) {
        if (what == HOME_LIST) {
            // Same rule as the home list: status 1 appends the page, while other statuses only
            // show the server message.
            GoodsBaseEntity goodsBaseEntity = JsonUtil.parseJson(response.get(), GoodsBaseEntity.class);
            if (goodsBaseEntity.getStatus() == 1) {
                List<GoodsEntity> l = goodsBaseEntity.getGoodsEntities();
                tList.addAll(l);
                adapter.setNewData(tList);
                if (l.size() < DonateConstant.PAGE_SIZE) {
                    // A page shorter than PAGE_SIZE, empty ones included, ends loading; the
                    // no-argument call leaves the end footer visible.
                    adapter.loadMoreEnd();
                }
            } else {
                ToastUtils.show(mContext, goodsBaseEntity.getInfo());
            }
        }
    }

    @Override
    protected void initAdapter() {
        toolbar_title.setText("列表");
        right_title.setText("发布");
        right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the publish screen with the current type and finishes this list, so going
                // back from publishing skips this screen.
                Intent intent = new Intent(mContext ,PublishActivity.class);
                intent.putExtra(TYPE,type);
                startActivity(intent);
                finish();
            }
        });
        adapter = new HomeAdapter(tList);
        // The tapped item is sent to the detail screen as a Parcelable under "entity".
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DonateDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("entity", tList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
