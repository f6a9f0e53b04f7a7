/*
 * Shows one activity's details, fetched by id, and lets the user navigate to it or sign up for it.
 * onCreate reads the id from the intent and sends a detail request. onSucceed routes each reply by
 * its request code, stores the parsed LoveEntity and fills the views through refreshView. That
 * stored entity is shared state: the location tap needs it, and its sign_up flag decides whether
 * the sign-up button is enabled. A successful sign-up reply closes the screen.
 */
package com.example.jsudn.carebenefit.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.amap.api.maps2d.model.LatLng;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.love.ActivityDetailBaseEntity;
import com.example.jsudn.carebenefit.bean.love.LoveEntity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.MapUtil;
import com.example.jsudn.carebenefit.tools.PicassoUtil;
import com.example.jsudn.carebenefit.view.BottomView;
import com.yolanda.nohttp.rest.Response;

import miuyongjun.utillibrary.ToastUtils;

public class LoveDetailActivity extends ToolbarActivity implements HttpListener<String> {
    /**
     * Intent extra key for the activity id; LoveFragment sets it when opening this screen.
     */
    public static final String ACTIVITY_ID = "activityId";
    /**
     * Request codes passed to requesterServer and handed back as what in onSucceed, so the detail
     * and sign-up replies can be told apart.
     */
    private final int ACTIVITY_DETAIL = 11;
    private final int ACTIVITY_SIGN = 12;
    @BindView(R.id.bgaBanner)
    BGABanner mContentBanner;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.dateTime_tv)
    TextView dateTimeTv;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.taskDetail)
    TextView taskDetail;
    @BindView(R.id.wvTaskDetail)
    WebView wvTaskDetail;
    @BindView(R.id.commitLayout)
    LinearLayout commitLayout;
    @BindView(R.id.commit_img)
    ImageView commitImg;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.locationLayout)
    LinearLayout locationLayout;
    String activityId;
    /**
     * Null until a detail reply with status 1 arrives; refreshView and the location tap both read
     * it.
     */
    LoveEntity loveEntity;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_love_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        toolbar_title.setText("任务详情");
        activityId = getIntent().getStringExtra(ACTIVITY_ID);
        Requester requester = new Requester();
        // The reply arrives in this activity's onSucceed with what equal to ACTIVITY_DETAIL.
        requester.requesterServer("Activity/get_detail", this, ACTIVITY_DETAIL,
                requester.getActivityDetail(activityId, DonateUtils.getUserId(mContext)));
    }

    @OnClick({R.id.locationLayout, R.id.commitLayout})
    public void onClick(View view) {
        if (view.getId() == R.id.locationLayout) {
            // loveEntity is only set after the detail request succeeds, so a tap before then does
            // nothing; lat and lng must parse as doubles or Double.valueOf throws.
            if (loveEntity == null) {
                return;
            }
            LatLng endLatLng = new LatLng(Double.valueOf(loveEntity.getLat()), Double.valueOf(loveEntity.getLng()));
            // Offers three map apps. The picked position (0, 1 or 2) selects the matching MapUtil
            // launcher, and each one routes from the user position stored by DonateUtils to
            // endLatLng.
            BottomView.showDialog(LoveDetailActivity.this, new String[]{"百度地图", "腾讯地图", "高德地图"}, new BottomView.setOnItemClick() {
                @Override
                public void click(View view, int position) {
                    switch (position) {
                        case 0:
                            MapUtil.goBaidu(LoveDetailActivity.this, DonateUtils.getLatLng(LoveDetailActivity.this), endLatLng);
                            break;
                        case 1:
                            MapUtil.goTencent(LoveDetailActivity.this, DonateUtils.getLatLng(LoveDetailActivity.this), endLatLng);
                            break;
                        case 2:
                            MapUtil.goAmap(LoveDetailActivity.this, DonateUtils.getLatLng(LoveDetailActivity.this), endLatLng);
                            break;
                    }
                }
            });
        } else if (view.getId() == R.id.commitLayout) {
            Requester requester = new Requester();
            // Sends the user id, activity id, user name and phone read through DonateUtils; the
            // reply is handled under ACTIVITY_SIGN.
            requester.requesterServer("Activity/sign_up", this, ACTIVITY_SIGN,
                    requester.activitySign(DonateUtils.getUserId(mContext), activityId, DonateUtils.getUserName(mContext), DonateUtils.getPhone(mContext)));
        }
    }

    private void refreshView() {

        // The adapter only loads each image URL into its slide through PicassoUtil. setData below
        // supplies the URL list, with its second argument passed as null.
        mContentBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                PicassoUtil.loadImage(LoveDetailActivity.this, model, itemView);
            }
        });
        mContentBanner.setData(loveEntity.getImageUrls(), null);
        titleTv.setText(loveEntity.getTitle());
        // Shows the publish time and end time joined by a single dash.
        dateTimeTv.setText(loveEntity.getPublish_time() + "-" + loveEntity.getEnd_time());
        locationTv.setText(loveEntity.getDetail_position());
        taskDetail.setText(loveEntity.getContent());
        // The WebView gets the same content as taskDetail, rendered as HTML. UTF-8 is declared
        // both as the default encoding and in the MIME type so that non-ASCII text displays
        // correctly.
        wvTaskDetail.getSettings().setDefaultTextEncodingName("UTF-8");
        wvTaskDetail.loadData(loveEntity.getContent(),  "text/html; charset=UTF-8", null);
        // A sign_up of 0 gives the orange, enabled 接受任务 button. Any other value gives the grey,
        // disabled 已接受任务 state, so the user cannot tap sign-up a second time.
        if (loveEntity.getSign_up() == 0) {
            commitImg.setImageResource(R.mipmap.love_light);
            commitTv.setTextColor(getResources().getColor(R.color.white));
            commitTv.setText("接受任务");
            commitLayout.setBackgroundResource(R.drawable.selector_orange_rect);
            commitLayout.setEnabled(true);
        } else {
            commitImg.setImageResource(R.mipmap.love_dark);
            commitTv.setTextColor(getResources().getColor(R.color.text_grey));
            commitTv.setText("已接受任务");
            commitLayout.setBackgroundResource(R.drawable.selector_grey_rect);
            commitLayout.setEnabled(false);
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        if (what == ACTIVITY_DETAIL) {
            // The reply body is parsed as JSON and status 1 marks success. Otherwise the server's
            // info message is toasted and loveEntity stays as it was.
            ActivityDetailBaseEntity activityDetailBaseEntity = JsonUtil.parseJson(response.get(), ActivityDetailBaseEntity.class);
            if (activityDetailBaseEntity.getStatus() == 1) {
                loveEntity = activityDetailBaseEntity.getLoveEntity();
                refreshView();
            } else {
                ToastUtils.show(mContext, activityDetailBaseEntity.getInfo());
            }
        } else if (what == ACTIVITY_SIGN) {
            // The info message is shown whatever the status; only status 1 closes the screen.
            BaseEntity baseEntity = JsonUtil.parseJson(response.get(), BaseEntity.class);
            ToastUtils.show(mContext, baseEntity.getInfo());
            if (baseEntity.getStatus()==1){
                finish();
            }
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
    }
}
