/*
 * Drives the user's profile screen. initView binds the views, sets the toolbar texts and a zeroed
 * heart gauge, then asks the server for personal statistics. onResume redraws the header from
 * cached user info in DonateUtils and repeats that request, so each return to the fragment
 * refreshes the screen. initHeader switches between the logged-in area and the logged-out prompt.
 * onSucceed fills the four counters, the invite line and the gauge when a reply tagged
 * PERSONALINFO arrives. onClick sends taps to login, profile editing or list screens, and checks
 * login state for every target except login_tv and register_tv.
 */
package com.example.jsudn.carebenefit.mine;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.BaseFragmentWithTitle;
import com.example.jsudn.carebenefit.bean.user.PersonalEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.login.LoginActivity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.PicassoUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.example.jsudn.carebenefit.view.HeartWaveView;
import com.yolanda.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import miuyongjun.utillibrary.LogUtils;

public class MineFragment extends BaseFragmentWithTitle implements HttpListener<String> {
    /**
     * Request tag passed to requesterServer and handed back as what to onSucceed and onFailed;
     * onSucceed ignores replies carrying any other tag.
     */
    private int PERSONALINFO = 1;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.login_tv)
    TextView login_tv;
    @BindView(R.id.register_tv)
    TextView register_tv;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.right_layout)
    RelativeLayout rightLayout;
    /**
     * Shown in place of rightLayout and heartView whenever no cached user info exists, as decided
     * in initHeader.
     */
    @BindView(R.id.wrongLayout)
    LinearLayout wrongLayout;
    @BindView(R.id.personLayout)
    FrameLayout personLayout;
    @BindView(R.id.donateTv)
    TextView donateTv;
    @BindView(R.id.donateLayout)
    LinearLayout donateLayout;
    @BindView(R.id.goodTv)
    TextView goodTv;
    @BindView(R.id.goodLayout)
    LinearLayout goodLayout;
    @BindView(R.id.publishTv)
    TextView publishTv;
    @BindView(R.id.publishOrderLayout)
    LinearLayout publishOrderLayout;
    @BindView(R.id.receiveTv)
    TextView receiveTv;
    @BindView(R.id.receiveOrderLayout)
    LinearLayout receiveOrderLayout;
    @BindView(R.id.integralLayout)
    RelativeLayout integralLayout;
    @BindView(R.id.addressLayout)
    RelativeLayout addressLayout;
    @BindView(R.id.heartView)
    HeartWaveView heartView;
    @BindView(R.id.yaoqing)
    TextView yaoqing;

    @Override
    public int setLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * ButterKnife.bind has to come first because every later line uses the bound fields; the gauge
     * starts at 0 and "0%" until onSucceed supplies the server's rate and rate text.
     */
    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        toolbar_title.setText("个人中心");
        right_title.setText("设置");
        heartView.setPercent(0);
        heartView.setTitleText("0%");
        heartView.setShowShadow(true);
        heartView.setHeartColor(0xffdd6265);
        heartView.setWaveGradientColor(new int[]{0xffef5755, 0xffffffff});
        requestData();
    }

    /**
     * Sends the request only when DonateUtils reports a login; when logged out nothing is sent,
     * and the counters keep the zeros initHeader wrote. The reply comes back to this fragment
     * tagged with PERSONALINFO.
     */
    protected void requestData() {
        if (DonateUtils.isLogin(getActivity())) {
            Requester requester = new Requester();
            requester.requesterServer("User/get_personal_info", this, PERSONALINFO, requester.getPersonalInfo(DonateUtils.getUserId(getActivity())));
        }
    }


    /**
     * Refreshes both the header and the statistics on every resume, so a login or profile edit
     * made in another activity appears when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        initHeader();
        requestData();
    }

    /**
     * Chooses the layout from cached user info rather than from isLogin. With a user, it shows the
     * nickname and portrait and leaves the counters to onSucceed. Without one, it hides the
     * profile area and the gauge and resets the invite text and all four counters to 0, so values
     * from an earlier session are not left on screen.
     */
    private void initHeader() {
        if(DonateUtils.getUserInfo(getActivity())!=null) {
            UserInfoEntity userEntity=DonateUtils.getUserInfo(getActivity());
            rightLayout.setVisibility(View.VISIBLE);
            heartView.setVisibility(View.VISIBLE);
            wrongLayout.setVisibility(View.GONE);
            name.setText(userEntity.getNickname());
            PicassoUtil.loadImage(getActivity(),DonateUtils.getPortrait(getActivity()), profileImage);

        }else {
            rightLayout.setVisibility(View.GONE);
            heartView.setVisibility(View.GONE);
            wrongLayout.setVisibility(View.VISIBLE);
            yaoqing.setText("");
            donateTv.setText("0");
            goodTv.setText("0");
            publishTv.setText("0");
            receiveTv.setText("0");
        }

    }

    /**
     * Parses the JSON body into PersonalEntity and updates the screen only when status is 1; any
     * other status leaves the shown values as they are. Each count is turned into text by
     * appending an empty string, so a donate count of 3 shows as "3". The invite line joins the
     * cached user's code with the contribution count: code ABC with contribution 2 gives "邀请码ABC
     * 已邀请 2 人".
     */
    @Override
    public void onSucceed(int what, Response<String> response) {
        if (what == PERSONALINFO) {
            LogUtils.d("personal_info", response.get());
            PersonalEntity personalEntity = JsonUtil.parseJson(response.get(), PersonalEntity.class);
            if (personalEntity.getStatus() == 1) {
                UserInfoEntity userEntity=DonateUtils.getUserInfo(getActivity());
                donateTv.setText(personalEntity.getDonate_count() + "");
                goodTv.setText(personalEntity.getRobbed_count() + "");
                publishTv.setText(personalEntity.getPublish_legwork_count() + "");
                receiveTv.setText(personalEntity.getReceive_count() + "");
                yaoqing.setText("邀请码"+userEntity.getCode()+"      "+"已邀请 "+personalEntity.getContribution()+" 人");
                heartView.setPercent(personalEntity.getRate());
                heartView.setTitleText(personalEntity.getRate_txt());
            }
        }
    }

    /**
     * Only logs the response body; the counters and gauge keep their previous values.
     */
    @Override
    public void onFailed(int what, Response<String> response) {
        LogUtils.d("FileResponse:" + response.get());
    }

    /**
     * One handler serves all ten bound click targets and branches on the view id. login_tv and
     * register_tv open LoginActivity with position 0 and 1. personLayout and right_title check
     * cached user info and fall back to the login page. The other six check isLogin and show a
     * toast instead of opening anything when logged out.
     */
    @OnClick({R.id.login_tv, R.id.register_tv, R.id.personLayout, R.id.donateLayout, R.id.goodLayout, R.id.publishOrderLayout, R.id.receiveOrderLayout, R.id.integralLayout, R.id.addressLayout,R.id.right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_tv:
                Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                intentLogin.putExtra("position", 0);
                startActivity(intentLogin);
                break;
            case R.id.register_tv:
                Intent intentRegister = new Intent(getActivity(), LoginActivity.class);
                intentRegister.putExtra("position", 1);
                startActivity(intentRegister);
                break;
            case R.id.personLayout:
            case R.id.right_title:
                if(DonateUtils.getUserInfo(getActivity())==null) {
                    Intent intentLogins= new Intent(getActivity(), LoginActivity.class);
                    intentLogins.putExtra("position", 0);
                    startActivity(intentLogins);
                    return;
                }
                // Profile editing is started for a result with request code 101, unlike the other
                // screens, which use plain startActivity.
                Intent intentModify = new Intent(getActivity(), ModifyPersonDataActivity.class);
                startActivityForResult(intentModify,101);
                break;
            case R.id.integralLayout:
                if(!DonateUtils.isLogin(getActivity())){
                    ToastUtils.show(getActivity(),"请先登录");
                    return;
                }
                Intent intentIntegral = new Intent(getActivity(), IntegralActivity.class);
                startActivity(intentIntegral);
                break;
            case R.id.addressLayout:
                if(!DonateUtils.isLogin(getActivity())){
                    ToastUtils.show(getActivity(),"请先登录");
                    return;
                }

                Intent intentAddress = new Intent(getActivity(), AddressActivity.class);
                startActivity(intentAddress);
                break;
            case R.id.donateLayout:
                if(!DonateUtils.isLogin(getActivity())){
                    ToastUtils.show(getActivity(),"请先登录");
                    return;
                }
                // donateLayout and goodLayout open the same GoodsActivity and differ only in the
                // isMy extra, true here and false below.
                Intent intent = new Intent(getActivity(), GoodsActivity.class);
                intent.putExtra("isMy", true);
                startActivity(intent);
                break;
            case R.id.goodLayout:
                if(!DonateUtils.isLogin(getActivity())){
                    ToastUtils.show(getActivity(),"请先登录");
                    return;
                }
                Intent intent2 = new Intent(getActivity(), GoodsActivity.class);
                intent2.putExtra("isMy", false);
                startActivity(intent2);
                break;
            case R.id.publishOrderLayout:
                if(!DonateUtils.isLogin(getActivity())){
                    ToastUtils.show(getActivity(),"请先登录");
                    return;
                }
                // publishOrderLayout and receiveOrderLayout share PickTaskActivity and are told
                // apart by type 1 and type 2.
                Intent intentPublish = new Intent(getActivity(), PickTaskActivity.class);
                intentPublish.putExtra("type", 1);
                startActivity(intentPublish);
                break;
            case R.id.receiveOrderLayout:
                if(!DonateUtils.isLogin(getActivity())){
                    ToastUtils.show(getActivity(),"请先登录");
                    return;
                }
                Intent intentReceive = new Intent(getActivity(), PickTaskActivity.class);
                intentReceive.putExtra("type", 2);
                startActivity(intentReceive);
                break;
        }
    }

}
