/*
 * Builds the home screen: a header of six shortcut tiles and a picture banner above a paged list
 * of donated goods. initAdapter creates the lists, adds the header and starts the banner request,
 * while requestData fetches goods pages at the current pageIndex. Both server calls report back to
 * requestSuccess, which tells them apart by request code. List pages are appended to tList, while
 * banner replies refill bannerUrls and rebuild the banner. A refresh reloads the banner too, and
 * any LocationEvent rebinds the current list.
 */
package com.example.jsudn.carebenefit.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.activities.LoveActivitiesActivity;
import com.example.jsudn.carebenefit.adapter.home.HomeAdapter;
import com.example.jsudn.carebenefit.base.RecyclerViewFragmentWithTitle;
import com.example.jsudn.carebenefit.bean.home.LampBaseEntity;
import com.example.jsudn.carebenefit.bean.home.LampEntity;
import com.example.jsudn.carebenefit.bean.me.GoodsBaseEntity;
import com.example.jsudn.carebenefit.bean.me.GoodsEntity;
import com.example.jsudn.carebenefit.donate.DonateDetailActivity;
import com.example.jsudn.carebenefit.event.LocationEvent;
import com.example.jsudn.carebenefit.mine.PickTaskActivity;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.news.NewsActivity;
import com.example.jsudn.carebenefit.news.WebActivity;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.PicassoUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import miuyongjun.utillibrary.DensityUtil;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends RecyclerViewFragmentWithTitle<GoodsEntity, HomeAdapter> implements View.OnClickListener {

    /**
     * Header tiles, bound in getHeaderView; each one routes to a screen in onClick.
     */
    LinearLayout exchange_layout;///积分兑换
    LinearLayout goods_layout;///闲置物品
    LinearLayout ask_help_layout;///寻求帮助
    LinearLayout activityLayout;///爱心活动
    LinearLayout news_layout;///热点新闻
    LinearLayout pickLayout;///任务拾取

    @Override
    public int setLayout() {
        return R.layout.fragment_home;
    }

    SmartTabLayout tabLayout;
    ViewPager viewPager;
    BGABanner mContentBanner;

    List<HomePageImageFragment> imageFragments ;

    HomePageImagesAdapter indicatorImagesAdapter;

    /**
     * Banner records from the last successful lamp reply; replaced wholesale by the parsed list
     * rather than merged.
     */
    List<LampEntity> lampEntities;

    /**
     * Picture URLs in banner order, one per entry of lampEntities; fed to the banner in
     * initBanner.
     */
    List<String> bannerUrls;

    /**
     * Request codes passed to Requester and handed back as what in requestSuccess and
     * requestFailed, so replies to the two calls can be told apart.
     */
    private int HOME_LIST = 10;
    private int HOME_IMAGE_LIST = 11;

    /**
     * Asks for the banner entries with no parameters; the reply arrives in requestSuccess under
     * HOME_IMAGE_LIST.
     */
    private void requestHomeImageList() {
        Requester requester = new Requester();
        requester.requesterServer("Lamp/get_list", HomeFragment.this, HOME_IMAGE_LIST, null);
    }

    private View getHeaderView() {
        // Inflated without a parent because the adapter attaches it as a list header; every tile
        // id must exist in home_header or setOnClickListener below throws on a null view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_header, null);
        goods_layout = (LinearLayout) view.findViewById(R.id.goods_layout);
        ask_help_layout = (LinearLayout) view.findViewById(R.id.ask_help_layout);
        activityLayout = (LinearLayout) view.findViewById(R.id.activity_layout);
        news_layout = (LinearLayout) view.findViewById(R.id.news_layout);
        pickLayout = (LinearLayout) view.findViewById(R.id.pick_layout);
        exchange_layout = (LinearLayout) view.findViewById(R.id.exchange_layout);
        goods_layout.setOnClickListener(this);
        ask_help_layout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        news_layout.setOnClickListener(this);
        pickLayout.setOnClickListener(this);
        exchange_layout.setOnClickListener(this);

        // Kept in a field so initBanner can fill it once banner URLs arrive.
        mContentBanner = (BGABanner) view.findViewById(R.id.bgaBanner);
        return view;
    }

    public void initData() {
        // Opens the detail screen for the tapped goods item, passing its GoodsEntity as a
        // Parcelable under the key "entity".
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), DonateDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("entity", tList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean canUseEventBus() {
        // Opts this fragment into EventBus so onLocationEvent can be delivered.
        return true;
    }

    @Subscribe()
    public void onLocationEvent(LocationEvent event) {
        // Ignores the event's message and rebinds the existing tList, redrawing the list without a
        // new request.
        adapter.setNewData(tList);
    }

    @Override
    public void onClick(View v) {
        // Goods and help tiles both open HomeListActivity; goods sends no TYPE, so the list reads
        // the default 0, while help sends 1, which becomes the list filter and the type later
        // passed to PublishActivity.
        switch (v.getId()) {
            //闲置物品
            case R.id.goods_layout:
                startActivity(new Intent(getActivity(), HomeListActivity.class));
                break;
            //寻求帮助
            case R.id.ask_help_layout:
                Intent intent = new Intent(getActivity(), HomeListActivity.class);
                intent.putExtra(HomeListActivity.TYPE, 1);
                startActivity(intent);
                break;
            //爱心活动
            case R.id.activity_layout:
                startActivity(new Intent(getActivity(), LoveActivitiesActivity.class));
                break;
            //积分兑换
            case R.id.exchange_layout:
                // Points exchange needs a signed-in user because the page URL ends with the user
                // id; without login it only shows a toast.
                if (!DonateUtils.isLogin(getActivity())) {
                    ToastUtils.show(getActivity(), "请先登录");
                    return;
                }
                WebActivity.newIntent(getActivity(), DonateConstant.DONATE_IMAGE_DOMAIN + DonateConstant.INTEGRAL_WEB_URL_POINTS_DOMAIN + DonateUtils.getUserId(getActivity()), "积分兑换");
                break;
            //任务拾取
            case R.id.pick_layout:
                startActivity(new Intent(getActivity(), PickTaskActivity.class));
                break;
            //热点新闻
            case R.id.news_layout:
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
        }
    }


    @Override
    protected void requestData() {
        Requester requester = new Requester();
        // The home list always asks for type 0 with an empty second filter, fetching page
        // pageIndex.
        requester.requesterServer("Donation/get_list", HomeFragment.this, HOME_LIST, requester.getGoodsList(pageIndex, "", 0));
    }

    @Override
    protected void requestSuccess(int what, Response<String> response) {
        if (what == HOME_LIST) {
            // Status 1 means success; any other status only shows the server's info text and
            // leaves the list untouched.
            GoodsBaseEntity goodsBaseEntity = JsonUtil.parseJson(response.get(), GoodsBaseEntity.class);
            if (goodsBaseEntity.getStatus() == 1) {
                List<GoodsEntity> l = goodsBaseEntity.getGoodsEntities();
                // Pages are appended, not replaced, so they accumulate; a short page, such as 7
                // items when PAGE_SIZE is 10, or an empty one, is taken as the last, and
                // loadMoreEnd(true) stops further loads with the end footer hidden.
                tList.addAll(l);
                adapter.setNewData(tList);
                if (l.size() < DonateConstant.PAGE_SIZE) {
                    adapter.loadMoreEnd(true);
                }
            } else {
                ToastUtils.show(getActivity(), goodsBaseEntity.getInfo());
            }
        } else if (what == HOME_IMAGE_LIST) {
            LampBaseEntity lampBaseEntity = JsonUtil.parseJson(response.get(), LampBaseEntity.class);
            if (lampBaseEntity.getStatus() == 1) {
                lampEntities.clear();
                lampEntities = lampBaseEntity.getLampEntities();
                // bannerUrls is rebuilt from each entry's pic in order, so banner item i shows
                // lampEntities entry i; initBanner then resets the banner with the new URLs.
                bannerUrls.clear();
                for (int i=0;i<lampEntities.size();i++){
                    bannerUrls.add(lampEntities.get(i).getPic());
                }
                initBanner();
            } else {
                ToastUtils.show(getActivity(), lampBaseEntity.getInfo());
            }
        }
    }

    private void initBanner() {
        // banner height as a fraction of its width
        float widgetScale = 0.4F;
        // Subtracting a 0 dp margin leaves the full screen width; with widgetScale 0.4, a 1080 px
        // wide screen gives a 432 px tall banner.
        int width = DensityUtil.getScreenW(getActivity()) - DensityUtil.dip2px(getActivity(), 0);
        final int bannerWidth = width;
        final int bannerHeight = (int) (width * widgetScale);
        // Auto-play interval of 10000 between banner pages.
        mContentBanner.setAutoPlayInterval(10000);
        mContentBanner.setAdapter(new BGABanner.Adapter<FrameLayout, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, FrameLayout itemView, String model, final int position) {
                // Runs per banner page: the image view is sized to the computed banner box before
                // the URL (model) is loaded into it.
                SimpleDraweeView imageView = (SimpleDraweeView) itemView.findViewById(R.id.profileImageView);
                PicassoUtil.requestLayout(imageView, bannerWidth, bannerHeight);
                PicassoUtil.loadImage(getActivity(), model, imageView);
            }
        });
        // Each page inflates product_banner_image_item, which must contain profileImageView; the
        // null third argument supplies no tip texts.
        mContentBanner.setData(R.layout.product_banner_image_item, bannerUrls, null);
    }

    @Override
    protected void requestFailed(int what, Response<String> response) {
        // Any failed request, list or banner, ends load-more with the footer hidden, so the list
        // stops asking for further pages.
        super.requestFailed(what, response);
        adapter.loadMoreEnd(true);
    }

    @Override
    protected void initAdapter() {
        toolbar_title.setText(getResources().getString(R.string.app_name));
        // The lists are created before the banner request starts because requestSuccess calls
        // clear() on them, which would throw on null.
        imageFragments = new ArrayList<>();
        lampEntities = new ArrayList<>();
        bannerUrls = new ArrayList<>();
        adapter = new HomeAdapter(tList);

        // The header goes in before requestHomeImageList so mContentBanner is bound by the time a
        // banner reply calls initBanner.
        adapter.addHeaderView(getHeaderView());
        initData();
        requestHomeImageList();
    }

    @Override
    public void onRefresh() {
        // Besides the base refresh, reloads the banner so new lamp entries show up.
        super.onRefresh();
        requestHomeImageList();

    }
}
