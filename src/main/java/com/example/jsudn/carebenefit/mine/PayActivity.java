/*
 * Shows an order passed in as a PickEntity and lets the user choose one of two payment rows and
 * pay. Tapping pay with the wx row chosen sends Pay/pay_init with the user id and the entity id
 * under request code 0. onSucceed parses a WxBaseEntity from the reply, then parses its pay_data
 * string into a WxEntity for payWx. payWx builds a WechatPayReq and sends it through PayAPI. A
 * progress dialog covers each request and is dismissed on any reply.
 */
package com.example.jsudn.carebenefit.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.me.PickEntity;
import com.example.jsudn.carebenefit.bean.pay.WxBaseEntity;
import com.example.jsudn.carebenefit.bean.pay.WxEntity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import io.github.mayubao.pay_library.PayAPI;
import io.github.mayubao.pay_library.WechatPayReq;

import miuyongjun.utillibrary.LogUtils;

public class PayActivity extends ToolbarActivity implements HttpListener<String> {
    @BindView(R.id.zfb)
    ImageView zfb;
    @BindView(R.id.zfbCheckBox)
    CheckBox zfbCheckBox;
    @BindView(R.id.zfbLayout)
    RelativeLayout zfbLayout;
    @BindView(R.id.wx)
    ImageView wx;
    @BindView(R.id.wxCheckBox)
    CheckBox wxCheckBox;
    @BindView(R.id.wxLayout)
    RelativeLayout wxLayout;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.orderName)
    TextView orderName;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.getGoodsAddress)
    TextView getGoodsAddress;
    @BindView(R.id.payAddress)
    TextView payAddress;
    @BindView(R.id.dateTime)
    TextView dateTime;
    @BindView(R.id.reward)
    TextView reward;
    @BindView(R.id.payNumTv)
    TextView payNumTv;
    @BindView(R.id.mile)
    TextView mile;
    @BindView(R.id.mileLayout)
    LinearLayout mileLayout;

    /**
     * -1 means no row chosen yet, 0 is the zfb row and 1 is the wx row; only onClick changes it.
     */
    int choosePosition = -1;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pay;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    PickEntity pickEntity;
    MaterialDialog materialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Cannot be cancelled, so it stays up until onSucceed or onFailed dismisses it.
        this.materialDialog = new MaterialDialog.Builder(this)
                .content("正在调用支付...")
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(false)
                .build();
        toolbar_title.setText("支付页面");
        // The caller must put a PickEntity under "entity". Every text below and each later pay
        // request reads from it.
        pickEntity = getIntent().getParcelableExtra("entity");
        title.setText(pickEntity.getTitle());
        orderName.setText("订单名:" + pickEntity.getTitle());
        getGoodsAddress.setText("取货地点:" + pickEntity.getDetail_position());
        // Province id, city id, area id and address are joined with no separator.
        payAddress.setText("交付地点:" + pickEntity.getProvince_id() + pickEntity.getCity_id() + pickEntity.getArea_id() + pickEntity.getAddress());
        dateTime.setText("要求时间:" + pickEntity.getSend_time());
        // The distance text comes from DonateUtils.getMile using the entity's lat and lng.
        String result = DonateUtils.getMile(mContext, pickEntity.getLat(), pickEntity.getLng());
        mile.setText(result);
        // The reward and the amount to pay both show the entity's money with a ￥ prefix.
        reward.setText("￥" + pickEntity.getMoney());
        payNumTv.setText("￥" + pickEntity.getMoney());
    }

    /**
     * A null entity means the prepay data of an accepted reply could not be parsed. In that case a
     * new pay_init request is sent and the user is asked to retry. A refused reply never gets here.
     */
    void payWx(WxEntity wxEntity) {
        if (wxEntity == null) {
            Requester requester = new Requester();
            // The retry uses the same request code 0, so its reply goes through onSucceed again.
            // This path does not show the progress dialog.
            requester.requesterServer("Pay/pay_init", this, 0, requester.payWx(DonateUtils.getUserId(mContext), pickEntity.getId()));
            ToastUtils.show(mContext, "请重新尝试");
        } else {
            WechatPayReq wechatPayReq = new WechatPayReq.Builder()
                    .with(this)                            // activity实例
                    .setAppId(wxEntity.getAppId())                 // 应用APPID
                    .setPartnerId(wxEntity.getPartnerid())          // 商户号
                    .setPrepayId(wxEntity.getPrepayid())            // 预支付订单
                    .setNonceStr(wxEntity.getNonceStr())            // 随机字符串
                    .setTimeStamp(wxEntity.getTimeStamp())          // 时间戳
                    .setSign(wxEntity.getPaySign())             // 签名
                    .create();

            PayAPI.getInstance().sendPayRequest(wechatPayReq);

            // Both callbacks only log the error code. The screen stays open whatever the outcome.
            wechatPayReq.setOnWechatPayListener(new WechatPayReq.OnWechatPayListener() {
                @Override
                public void onPaySuccess(int errorCode) {
                    LogUtils.e("onPaySuccess:" + errorCode);
                }

                @Override
                public void onPayFailure(int errorCode) {
                    LogUtils.e("onPayFailure:" + errorCode);
                }
            });
        }
    }

    @OnClick({R.id.zfbLayout, R.id.wxLayout, R.id.pay})
    public void onClick(View view) {
        switch (view.getId()) {
            // The two rows act as a radio pair: each sets choosePosition, checks its own box and
            // unchecks the other.
            case R.id.zfbLayout:
                choosePosition = 0;
                this.zfbCheckBox.setChecked(true);
                this.wxCheckBox.setChecked(false);
                break;
            case R.id.wxLayout:
                choosePosition = 1;
                this.zfbCheckBox.setChecked(false);
                this.wxCheckBox.setChecked(true);
                break;
            case R.id.pay:
                // Tapping pay before choosing a row only shows a toast.
                if (choosePosition == -1) {
                    ToastUtils.show(mContext, "请选择一个支付方式");
                } else if (choosePosition == 1) {
                    this.materialDialog.show();
                    Requester requester = new Requester();
                    requester.requesterServer("Pay/pay_init", this, 0, requester.payWx(DonateUtils.getUserId(mContext), pickEntity.getId()));
                }
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // Dismissed for every reply before the request code is checked.
        this.materialDialog.dismiss();
        if (what == 0) {
            WxBaseEntity wxBaseEntity = JsonUtil.parseJson(response.get(), WxBaseEntity.class);
            // Any status other than 1 shows the server's info text and stops before pay_data is
            // read.
            if (wxBaseEntity.getStatus() != 1) {
                ToastUtils.show(mContext, wxBaseEntity.getInfo());
                return;
            }
            // pay_data is itself a JSON string, so it is parsed a second time into the fields
            // WechatPayReq needs.
            WxEntity wxEntity = JsonUtil.parseJson(wxBaseEntity.getPay_data(), WxEntity.class);
            LogUtils.e("WxEntity:" + wxEntity);
            payWx(wxEntity);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // A failed request only closes the dialog; the user sees no message.
        this.materialDialog.dismiss();
    }

}
