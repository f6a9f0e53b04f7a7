/*
 * Shows one donated item and lets the user claim it. onCreate takes the item id from the intent
 * and asks the server for the detail. onSucceed sorts each response by its request code: a detail
 * response fills the donor, goods, claimant, courier and address fields and calls doView, which
 * fills the screen. The claim button opens a bottom sheet where the user picks a delivery mode,
 * and for courier delivery also an address and a courier, both returned through onActivityResult.
 * Confirming posts the claim, and a success response moves on to another screen and closes this
 * one.
 */
package com.example.jsudn.carebenefit.donate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps2d.model.LatLng;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.donation.DonationDetailEntity;
import com.example.jsudn.carebenefit.bean.donation.LogisticEntity;
import com.example.jsudn.carebenefit.bean.me.AddressEntity;
import com.example.jsudn.carebenefit.bean.me.GoodsEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.common.PageImageFragment;
import com.example.jsudn.carebenefit.common.PageImagesAdapter;
import com.example.jsudn.carebenefit.mine.AddressActivity;
import com.example.jsudn.carebenefit.mine.GoodsActivity;
import com.example.jsudn.carebenefit.mine.PickPublishActivity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.MapUtil;
import com.example.jsudn.carebenefit.tools.PicassoUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.example.jsudn.carebenefit.view.BottomView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sina.weibo.sdk.utils.LogUtil;
import com.yolanda.nohttp.rest.Response;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * Both server requests name this activity as their listener, so every response comes back through
 * onSucceed with the request code that was sent.
 */
public class DonateDetailActivity extends ToolbarActivity implements HttpListener<String> {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.mapLayout)
    LinearLayout mapLayout;
    @BindView(R.id.content)
    TextView content;
    /**
     * Not bound by ButterKnife: these belong to the bottom sheet's layout, are found again each
     * time showDialog inflates it, and are written by onActivityResult.
     */
    TextView txtAddress;
    TextView txtLogistic;
    @BindView(R.id.donation_headimgurl_civ)
    ImageView donation_headimgurl_civ;
    @BindView(R.id.donation_user_name_txt)
    TextView donation_user_name_txt;
    @BindView(R.id.message_iv)
    ImageView messageIv;
    @BindView(R.id.call_iv)
    ImageView callIv;
    /**
     * Also sheet views, assigned in showDialog and shown or hidden together by is_show.
     */
    RelativeLayout addressListLayout;
    RelativeLayout logisticListLayout;
    /**
     * The address and courier picked in the sheet, needed only when gain_type is 2. showDialog
     * does not clear them, so a choice made in an earlier sheet is still used by a later one.
     */
    AddressEntity addressEntity;
    LogisticEntity logisticEntity;

    BottomSheetDialog mDialog;

    /**
     * First read from the intent extra, if any, then replaced by the server's copy when the detail
     * response arrives.
     */
    GoodsEntity goodsEntity;
    UserInfoEntity userInfoEntity;
    public static final String GOOD_ID = "good_id";
    /**
     * Passed to requesterServer as the request code and matched in onSucceed to tell the claim
     * response (10) from the detail response (11).
     */
    private final int GET_ROBBED = 10;
    private final int GET_DONATE_DETAIL = 11;
    /**
     * Delivery mode chosen in the sheet: -1 means none yet, 0 is set by getGoodLayout, 1 by
     * findPickLayout and 2 by logisticLayout. Only 2 needs an address and a courier.
     */
    int gain_type = -1;

    @BindView(R.id.robber_user_info_civ)
    ImageView robber_user_info_civ;
    @BindView(R.id.robber_user_name_txt)
    TextView robber_user_name_txt;
    @BindView(R.id.message2)
    ImageView message2;
    @BindView(R.id.call2)
    ImageView call2;
    /**
     * The claimant's user, the delivery address and the courier, taken from the detail response.
     * Each stays null until that response arrives and may still be null afterwards.
     */
    UserInfoEntity robbedUserInfoEntity;
    AddressEntity logisticAddressEntity;
    LogisticEntity robbedLogisticEntity;
    @BindView(R.id.tabLayout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Bound to R.id.txtAddress in the activity layout. The txtAddress field above has the same id
     * but is looked up in the sheet's layout, so the two are separate views.
     */
    @BindView(R.id.txtAddress)
    TextView txtRobberAddress;


    /**
     * Comes from the "btn_show" extra and is true when the extra is missing, for example when the
     * screen is opened through newIntent.
     */
    boolean btn_show = true;
    @BindView(R.id.txt_gain_type)
    TextView txt_gain_type;
    @BindView(R.id.sure)
    Button sure;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_donate_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the next lines use them, since sure is shown or hidden right
        // away.
        ButterKnife.bind(this);
        goodsEntity = getIntent().getParcelableExtra("entity");
        btn_show = getIntent().getBooleanExtra("btn_show", true);
        sure.setVisibility(btn_show ? View.VISIBLE : View.GONE);


        // The entity's id takes precedence: when both the extra and an entity are present, the id
        // sent to the server is goodsEntity.getId().
        String goodId = getIntent().getStringExtra(GOOD_ID);
        if (goodsEntity != null) {
            goodId = goodsEntity.getId();
        }

        LogUtil.d("goodId", goodId);
        Requester requester = new Requester();
        // The answer arrives in onSucceed with what equal to GET_DONATE_DETAIL. Until then the
        // screen shows only its layout, and the click handlers guard against the missing data.
        requester.requesterServer("Donation/get_detail", DonateDetailActivity.this, GET_DONATE_DETAIL, requester.getDoanteDetail(goodId));
    }

    private void doView() {
        // Does nothing unless the detail gave both the donor and the goods.
        if (goodsEntity != null && userInfoEntity != null) {
            PicassoUtil.loadImageWithUrl(mContext, userInfoEntity.getHeadimgurl(), donation_headimgurl_civ);
            donation_user_name_txt.setText(userInfoEntity.getNickname());
            // The status text is parsed as a number. A value of "3" or more shows the claimant and
            // delivery panels and hides the claim button, whatever btn_show said. A value of "2"
            // leaves the button as onCreate set it.
            if (Integer.valueOf(goodsEntity.getStatus_txt())>=3)
            {
                init_robber_user_info();
                init_robber_logistic_info();
                sure.setVisibility(View.GONE);
            }

            title.setText(goodsEntity.getTitle());
            address.setText(goodsEntity.getDetail_position());
            content.setText(goodsEntity.getContent());
            // The pager is built only when there is at least one image, with one fragment per
            // image URL. The tab indicator is attached after the adapter is set, so it can read
            // the pages.
            if (goodsEntity.getImageList() != null && goodsEntity.getImageList().size() != 0) {
                List<PageImageFragment> imageFragments = new ArrayList();
                for (int i = 0; i < goodsEntity.getImageList().size(); i++) {
                    PageImageFragment pageImageFragment = PageImageFragment.newInstance(goodsEntity.getImageList().get(i));
                    imageFragments.add(pageImageFragment);
                }
                PageImagesAdapter indicatorImagesAdapter = new PageImagesAdapter(getSupportFragmentManager(), imageFragments);
                viewPager.setAdapter(indicatorImagesAdapter);
               tabLayout.setViewPager(viewPager);
            }

        }
    }

    private void init_robber_user_info() {
        // Shown only when the detail named a claimant. The avatar, name and message icon all open
        // a private chat with that user.
        if (robbedUserInfoEntity!=null) {
            ll_robbed_user_info.setVisibility(View.VISIBLE);
            PicassoUtil.loadImageWithUrl(mContext,robbedUserInfoEntity.getHeadimgurl(),robber_user_info_civ);
            robber_user_name_txt.setText(robbedUserInfoEntity.getNickname());
            message2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startPrivateChat(mContext, robbedUserInfoEntity.getUid(), robbedUserInfoEntity.getNickname());
                }
            });
            robber_user_info_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startPrivateChat(mContext, robbedUserInfoEntity.getUid(), robbedUserInfoEntity.getNickname());
                }
            });
            robber_user_name_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startPrivateChat(mContext, robbedUserInfoEntity.getUid(), robbedUserInfoEntity.getNickname());
                }
            });

            call2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The positive button fires ACTION_CALL, which places the call at once rather
                    // than opening the dialer. Android allows this only when the app holds the
                    // CALL_PHONE permission.
                    new MaterialDialog.Builder(mContext)
                            .title("是否要拨打该电话？")
                            .content(robbedUserInfoEntity.getMobile())
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.CALL");
                                    intent.setData(Uri.parse("tel:" + robbedUserInfoEntity.getMobile()));
                                    startActivity(intent);
                                }
                            })
                            .show();
                }
            });

        }
    }


    /**
     * Called only in courier mode, from init_robber_logistic_info. It shows the receiver's name,
     * phone and address, and tapping the phone asks before calling it.
     */
    private void init_robber_address_info() {
        if (logisticAddressEntity!=null)
        {
            address_info_rl.setVisibility(View.VISIBLE);
            txtAcceptName.setText(logisticAddressEntity.getName());
            txtPhone.setText(logisticAddressEntity.getPhone());
            txtRobberAddress.setText(logisticAddressEntity.getAddress());
            txtPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MaterialDialog.Builder(mContext)
                            .title("是否要拨打该电话？")
                            .content(logisticAddressEntity.getPhone())
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.CALL");
                                    intent.setData(Uri.parse("tel:" + logisticAddressEntity.getPhone()));
                                    startActivity(intent);
                                }
                            })
                            .show();
                }
            });

        }
    }


    @BindView(R.id.ll_robbed_user_info)
    LinearLayout ll_robbed_user_info;

    /**
     * The mode text is appended to whatever txt_gain_type already shows, so the layout's text acts
     * as a label. The mode arrives as a string: "2" is courier, "1" is errand and anything else is
     * self-pickup.
     */
    private void init_robber_logistic_info() {
        ll_gain_type_info.setVisibility(View.VISIBLE);
        if (goodsEntity.getGain_type().equals("2"))
        {
            // With no courier in the response, the courier name is left out, but the address panel
            // is still filled.
            if (robbedLogisticEntity!=null)
            txt_gain_type.setText(txt_gain_type.getText() + "快递-"+robbedLogisticEntity.getTitle());
            init_robber_address_info();
        }else  if (goodsEntity.getGain_type().equals("1"))
        {
            txt_gain_type.setText(txt_gain_type.getText() + "跑腿");
            txt_gain_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }else
        {
            txt_gain_type.setText(txt_gain_type.getText() + "自提");
        }
    }

    @BindView(R.id.ll_gain_type_info)
    LinearLayout ll_gain_type_info;

    /**
     * Only the id travels in the intent, so onCreate has no entity and btn_show keeps its default
     * of true. setFlags replaces any flags already set on the intent instead of adding to them.
     */
    public static void newIntent(Context context, String good_id, int flags) {
        Intent intent = new Intent(context, DonateDetailActivity.class);
        intent.putExtra(GOOD_ID, good_id);
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    @BindView(R.id.address_info_rl)
    RelativeLayout address_info_rl;
    @BindView(R.id.txtAcceptName)
    TextView txtAcceptName;
    @BindView(R.id.txtPhone)
    TextView txtPhone;

    @OnClick({R.id.mapLayout, R.id.donation_headimgurl_civ,R.id.donation_user_name_txt, R.id.message_iv, R.id.call_iv,R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mapLayout:
                // The coordinates are parsed once, when the map row is tapped, and shared by all
                // three map choices. Until the detail has loaded there are none, and a tap does
                // nothing.
                if (goodsEntity == null) {
                    break;
                }
                // Latitude and longitude are stored as strings on the goods and parsed here.
                LatLng endLatlan = new LatLng(Double.valueOf(goodsEntity.getLat()), Double.valueOf(goodsEntity.getLng()));

                // Positions 0, 1 and 2 match the three names in this array. Each choice reads the
                // user's own location at the moment of the tap and routes from there to the item.
                BottomView.showDialog(this, new String[]{"百度地图", "腾讯地图", "高德地图"}, new BottomView.setOnItemClick() {
                    @Override
                    public void click(View view, int position) {
                        switch (position) {
                            case 0:
                                MapUtil.goBaidu(DonateDetailActivity.this, DonateUtils.getLatLng(DonateDetailActivity.this), endLatlan);
                                break;
                            case 1:
                                MapUtil.goTencent(DonateDetailActivity.this, DonateUtils.getLatLng(DonateDetailActivity.this), endLatlan);
                                break;
                            case 2:
                                MapUtil.goAmap(DonateDetailActivity.this, DonateUtils.getLatLng(DonateDetailActivity.this), endLatlan);
                                break;
                        }

                    }
                });

                break;
            case R.id.donation_headimgurl_civ:
            case R.id.donation_user_name_txt:
            case R.id.message_iv:
                // Donor chat needs the donor's user info, which only the detail response provides;
                // before that a toast is shown instead.
                if (userInfoEntity != null)
                    RongIM.getInstance().startPrivateChat(mContext, userInfoEntity.getUid(), userInfoEntity.getNickname());
                else
                    ToastUtils.show(mContext, "该用户不是您的好友");
                break;
            case R.id.call_iv:
                // As with the chat, there is no number to call before the detail has loaded.
                if (userInfoEntity == null) {
                    break;
                }
                new MaterialDialog.Builder(this)
                        .title("是否要拨打该电话？")
                        .content(userInfoEntity.getMobile())
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.CALL");
                                intent.setData(Uri.parse("tel:" + userInfoEntity.getMobile()));
                                startActivity(intent);
                            }
                        })
                        .show();

                break;
            case R.id.sure:
                // The sheet grabs the shown goods, so it opens only once there are goods.
                if (goodsEntity != null) {
                    showDialog();
                }
                break;

        }
    }

    /**
     * 抢单
     */
    private void showDialog() {
        // A fresh sheet is built on every open. gain_type is reset so an earlier mode is not sent
        // by mistake, while addressEntity and logisticEntity are kept.
        mDialog = new BottomSheetDialog(DonateDetailActivity.this);
        gain_type = -1;
        View contentView = LayoutInflater.from(DonateDetailActivity.this).inflate(
                R.layout.donate_dialog, null);
        RoundedImageView profileImage = (RoundedImageView) contentView.findViewById(R.id.profileImage);
        RelativeLayout getGoodLayout = (RelativeLayout) contentView
                .findViewById(R.id.getGoodLayout);
        RelativeLayout findPickLayout = (RelativeLayout) contentView
                .findViewById(R.id.findPickLayout);
        RelativeLayout logisticLayout = (RelativeLayout) contentView
                .findViewById(R.id.logisticLayout);

        addressListLayout = (RelativeLayout) contentView
                .findViewById(R.id.addressListLayout);
        txtAddress = (TextView) contentView
                .findViewById(R.id.txtAddress);
        logisticListLayout = (RelativeLayout) contentView
                .findViewById(R.id.logisticListLayout);
        txtLogistic = (TextView) contentView
                .findViewById(R.id.txtLogistic);
        // Both pickers start an activity for a result. The choice comes back through
        // onActivityResult, which writes it into this sheet's txtAddress and txtLogistic.
        addressListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddressActivity.class);
                intent.putExtra("isSelectAddress", true);
                startActivityForResult(intent, AddressActivity.CODE_ADDRESS_REQUEST);
            }
        });
        logisticListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LogisticActivity.class);
                startActivityForResult(intent, LogisticActivity.CODE_LOGISTIC_REQUEST);
            }
        });


        final FrameLayout frame = (FrameLayout) contentView
                .findViewById(R.id.frame);
        final CheckBox getGoodCB = (CheckBox) contentView
                .findViewById(R.id.getGoodCB);
        final CheckBox findPickCB = (CheckBox) contentView
                .findViewById(R.id.findPickCB);
        final CheckBox findLogistic = (CheckBox) contentView
                .findViewById(R.id.findLogistic);

        final Button sure = (Button) contentView
                .findViewById(R.id.sure);

        TextView content_tv = (TextView) contentView.findViewById(R.id.content_tv);
        // The sheet shows the item's first image, when there is one, next to its title.
        if (goodsEntity != null) {
            if (goodsEntity.getImageList() != null && goodsEntity.getImageList().size() != 0) {
                PicassoUtil.loadImage(mContext, goodsEntity.getImageList().get(0), profileImage);
            }
        }
        content_tv.setText(goodsEntity.getTitle());
        // Tapping the frame around the sheet closes it without sending anything.
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "-1" is sent for the address and courier unless the mode is courier. For
                // example, mode 0 posts the user id, the item id, 0, "-1" and "-1".
                String addressId = "-1";
                String logisticId = "-1";
                if (gain_type == -1) {
                    ToastUtils.show(mContext, "请选择配送方式");
                } else {
                    if (gain_type == 2) {
                        if (addressEntity == null) {
                            ToastUtils.show(mContext, "请选择收货地址");
                            return;
                        }
                        if (logisticEntity == null) {
                            ToastUtils.show(mContext, "请选择快递公司");
                            return;
                        }
                        addressId = addressEntity.getId();
                        logisticId = logisticEntity.getId();
                    }
                    Requester requester = new Requester();
                    requester.requesterServer("Donation/robbed", DonateDetailActivity.this, GET_ROBBED, requester.getRobbed(DonateUtils.getUserId(mContext), goodsEntity.getId(), gain_type, addressId, logisticId));

                    // The sheet closes as soon as the request is sent. The result, whether a toast
                    // or moving on, is handled later in onSucceed.
                    mDialog.dismiss();
                }
            }
        });
        // The three rows act like a radio group: each sets gain_type, checks only its own box, and
        // shows the address and courier pickers only for courier mode.
        getGoodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gain_type = 0;
                getGoodCB.setChecked(true);
                findPickCB.setChecked(false);
                findLogistic.setChecked(false);
                is_show(View.GONE);
            }
        });

        findPickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gain_type = 1;
                getGoodCB.setChecked(false);
                findPickCB.setChecked(true);
                findLogistic.setChecked(false);
                is_show(View.GONE);
            }
        });
        logisticLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gain_type = 2;
                getGoodCB.setChecked(false);
                findPickCB.setChecked(false);
                findLogistic.setChecked(true);
                is_show(View.VISIBLE);
            }
        });
        mDialog.setContentView(contentView);
        // Clears the background of the support library's bottom sheet container so only the
        // inflated layout's own background shows.
        mDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        mDialog.show();

    }

    /**
     * Works on the views of the most recent sheet, so it must run after showDialog has assigned
     * them.
     */
    private void is_show(int visibility) {
        addressListLayout.setVisibility(visibility);
        logisticListLayout.setVisibility(visibility);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes without returning a result. The chosen address comes
        // back in the "entity" extra and is shown in the open sheet.
        if (requestCode == AddressActivity.CODE_ADDRESS_REQUEST && data != null) {
            addressEntity = data.getParcelableExtra("entity");
            txtAddress.setText(addressEntity.getAddress());
        }

        // This branch tests resultCode, not requestCode, against
        // LogisticActivity.CODE_LOGISTIC_REQUEST, and reads the chosen courier from the
        // "logistic_entity" extra.
        if (resultCode == LogisticActivity.CODE_LOGISTIC_REQUEST && data != null) {
            logisticEntity = data.getParcelableExtra("logistic_entity");
            txtLogistic.setText(logisticEntity.getTitle());
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        if (what == GET_ROBBED) {
            // Status 1 means the claim was accepted; for any other status the server's info text
            // is shown and the user stays on this screen.
            BaseEntity baseEntity = JsonUtil.parseJson(response.get(), BaseEntity.class);
            if (baseEntity.getStatus() == 1) {
                // gain_type still holds the mode that was posted, because the sheet closed right
                // after sending. Errand mode opens the errand publishing screen for this donation;
                // the other modes open the goods list with isMy false. Both paths finish this
                // activity.
                if (gain_type==1)//跑腿
                {
                    Intent intent = new Intent(mContext, PickPublishActivity.class);
                    intent.putExtra(PickPublishActivity.DONATE_ID, goodsEntity.getId());
                    startActivity(intent);
                    finish();
                }else
                {
                    Intent intent = new Intent(mContext, GoodsActivity.class);
                    intent.putExtra("isMy", false);
                    startActivity(intent);
                    finish();
                }

            } else {
                ToastUtils.show(mContext, baseEntity.getInfo());
            }
        } else if (what == GET_DONATE_DETAIL) {
            // All five parts of the detail are stored before doView runs, because doView and the
            // init methods it calls read them from the fields, and any part may be null.
            DonationDetailEntity donationDetailEntity = JsonUtil.parseJson(response.get(), DonationDetailEntity.class);

            this.userInfoEntity = donationDetailEntity.getDonateUserInfoEntity();
            this.goodsEntity = donationDetailEntity.getGoodsEntity();
            this.robbedUserInfoEntity = donationDetailEntity.getRobbedUserInfoEntity();

            robbedLogisticEntity = donationDetailEntity.getLogisticEntity();
            logisticAddressEntity = donationDetailEntity.getAddressEntity();
            doView();

        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {

    }


}
