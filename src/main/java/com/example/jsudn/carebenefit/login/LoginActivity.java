/*
 * Hosts the sign-in screen: a vertical pager with the login fragment at page 0 and the register
 * fragment at page 1, plus a password reset panel that replaces the pager. The field status
 * records which of the three modes the shared login_tv button acts on. The pager listener, the
 * LoginCallBack methods and the reset panel handlers keep status in step with what is shown. Every
 * network call goes through Requester with this activity as listener and a request code, and
 * onSucceed dispatches on that code. A successful login chains further steps: push alias, stored
 * user info, a RongIM connect, an optional token refresh and the friend list, after which the
 * activity finishes.
 */
package com.example.jsudn.carebenefit.login;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.login.VerticalPagerAdapter;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.TokenEntity;
import com.example.jsudn.carebenefit.bean.login.RegisterEntity;
import com.example.jsudn.carebenefit.bean.login.UserBaseInfoEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.bean.user.UserListEntity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.gigamole.infinitecycleviewpager.VerticalInfiniteCycleViewPager;
import com.yolanda.nohttp.rest.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import miuyongjun.utillibrary.LogUtils;
import miuyongjun.utillibrary.SPUtils;
import miuyongjun.utillibrary.VerificationUtils;

public class LoginActivity extends ToolbarActivity implements LoginCallBack, HttpListener<String> {
    /**
     * Request codes passed to requesterServer and matched in onSucceed. Together with FRIEND_LIST
     * and NEW_TOKEN they must stay distinct, or two replies would run the same branch.
     */
    private final int REGISTER = 100;
    private final int LOGIN = 101;
    private final int YZM = 102;
    private final int RESETPASSWORD = 103;
    @BindView(R.id.login_tv)
    Button login_tv;
    /**
     * Pager holding fragmentList. Its current item is the page index used by getPage, changePage
     * and onPageSelected: 0 is login, 1 is register.
     */
    VerticalInfiniteCycleViewPager verticalInfiniteCycleViewPager;
    List<Fragment> fragmentList;
    RegisterFragment registerFragment;
    LoginFragment loginFragment;
    @BindView(R.id.reset_layout)
    LinearLayout reset_layout;
    @BindView(R.id.reset_cancel)
    TextView reset_cancel;

    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.yzm_edit)
    EditText yzmEdit;
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.re_pwd_edit)
    EditText rePwdEdit;
    @BindView(R.id.login_view)
    TextView login_view;

    @BindView(R.id.yzm_tv)
    TextView yzmTv;

    @OnClick(R.id.login_view)
    void login_view_click() {
        ToastUtils.show(this, "点击登陆");
        if (getPage() != 0) {
            changePage(0);
            loginClick();
        }
    }

    int position;
    /**
     * Mode of login_tv, one of IS_LOGIN, IS_REGISTER or IS_RESET. onclick branches on it, so every
     * place that changes the visible page or panel also sets it.
     */
    private int status = 0;
    final int GET_LOGIN = 0x01;
    final int SYNC_USER_INFO = 0x02;
    /**
     * IS_LOGIN and IS_REGISTER equal the page indices 0 and 1, which lets initView assign the page
     * position straight to status.
     */
    final int IS_LOGIN = 0;
    final int IS_REGISTER = 1;
    final int IS_RESET = 2;
    /**
     * Indeterminate progress dialog shown when a login starts. It stays up through the whole login
     * chain, and each failure branch dismisses it.
     */
    MaterialDialog materialDialog;
    /**
     * 好友列表
     */
    private static final int FRIEND_LIST = 10;// 好友列表
    private static final int NEW_TOKEN = 11;// 更新 token

    @Override
    public int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    /**
     * Reads the starting page from the "position" extra, defaulting to 0. For position 1 the
     * button reads 注册, status becomes IS_REGISTER and the pager opens on the register fragment.
     */
    public void initView() {
        materialDialog = new MaterialDialog.Builder(this).content(R.string.is_load).progress(true, 0).progressIndeterminateStyle(false).build();
        position = getIntent().getIntExtra("position", 0);
        toolbar_title.setText("登录");
        login_tv.setText(position == 0 ? "登录" : "注册");
        status = position;
        // The list order fixes the page indices: login fragment at 0, register fragment at 1.
        fragmentList = new ArrayList<>();
        loginFragment = new LoginFragment();
        registerFragment = new RegisterFragment();
        fragmentList.add(loginFragment);
        fragmentList.add(registerFragment);
        verticalInfiniteCycleViewPager = (VerticalInfiniteCycleViewPager) findViewById(R.id.vicvp);
        VerticalPagerAdapter verticalPagerAdapter = new VerticalPagerAdapter(getSupportFragmentManager(), fragmentList);
        verticalInfiniteCycleViewPager.setAdapter(verticalPagerAdapter);
        verticalInfiniteCycleViewPager.setCurrentItem(position);
        verticalInfiniteCycleViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                login_tv.setText(position == 0 ? "登录" : "注册");
                status = position == 0 ? IS_LOGIN : IS_REGISTER;
                loginFragment.updateTextView(position == 0);
                registerFragment.updateTextView(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void initData() {
        // Verification code cooldown of 60 seconds with a tick every second. It is only started
        // after the code request succeeds.
        time = new TimeCount(60000, 1000);
    }

    public int getPage() {
        return verticalInfiniteCycleViewPager.getCurrentItem();
    }

    @Override
    public void changePage(int position) {
        verticalInfiniteCycleViewPager.setCurrentItem(position);
    }

    @Override
    public void forgetPwd() {
        // Swaps the pager for the reset panel and puts the button into reset mode, so the next
        // login_tv click runs verifyResetData. resetCancelClick undoes each of these steps.
        reset_layout.setVisibility(View.VISIBLE);
        verticalInfiniteCycleViewPager.setVisibility(View.GONE);
        login_tv.setText("确定");
        status = IS_RESET;
    }

    @Override
    public void loginClick() {
        login_tv.setText("登录");
        status = IS_LOGIN;
    }

    @Override
    public void registerClick() {
        login_tv.setText("注册");
        status = IS_REGISTER;
    }

    @Override
    public void getLoginData(String phone, String password) {
        // The dialog is dismissed only by a failure branch, by onFailed, by the RongIM error
        // callback or by the FRIEND_LIST reply.
        materialDialog.show();
        Requester requester = new Requester();
        // The push registration token from DonateUtils is sent along with the credentials; the
        // reply arrives in onSucceed under LOGIN.
        requester.requesterServer("User/login", this, LOGIN, requester.donateLogin(phone, password, DonateUtils.getJPushToken(mContext)));
    }

    @Override
    public void getRegisterData(String nickName, String phone, String yzm, String password, String code) {
        Requester requester = new Requester();
        // Unlike login, no progress dialog is shown here; the reply is handled under REGISTER.
        requester.requesterServer("User/register", this, REGISTER, requester.donateRegister(nickName, yzm, phone, password, code));
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what) {
            case LOGIN:
                UserBaseInfoEntity userBaseInfoEntity = JsonUtil.parseJson(response.get(), UserBaseInfoEntity.class);
                // Status 1 means success. On success the dialog stays up, because connectRongIM
                // continues the chain.
                if (userBaseInfoEntity.getStatus() == 1) {
                    final UserInfoEntity userInfoEntity = userBaseInfoEntity.getUserInfoEntity();
                    //设置极光推送别名
                    JPushInterface.setAlias(this, userInfoEntity.getUid(), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                            LogUtils.d("setAliasResult:" + (i == 0 ? "success" : "fail"));
                        }
                    });
                    // User info is stored before connectRongIM runs; its callbacks read the user
                    // id, name and portrait through DonateUtils.
                    DonateUtils.setUserInfo(mContext, userInfoEntity);
                    //连接融云
                    connectRongIM(userInfoEntity.getToken());
                } else {
                    materialDialog.dismiss();
                    ToastUtils.show(mContext, userBaseInfoEntity.getInfo());
                }
                break;
            case REGISTER:
                RegisterEntity registerEntity = JsonUtil.parseJson(response.get(), RegisterEntity.class);
                if (registerEntity.getStatus() == 1) {
                    ToastUtils.show(mContext, "注册成功");
                    // The token from registration is kept under the "token" key. The screen then
                    // returns to the login page in login mode, with position reset to 0.
                    SPUtils.put(mContext, "token", registerEntity.getRegisterInfoEntity().getToken());
                    login_tv.setText("登录");
                    status = IS_LOGIN;
                    position = 0;
                    verticalInfiniteCycleViewPager.setCurrentItem(position);
                } else {
                    ToastUtils.show(mContext, registerEntity.getInfo());
                }
                break;
            case YZM:
                BaseEntity baseEntity = JsonUtil.parseJson(response.get(), BaseEntity.class);
                if (baseEntity.getStatus() == 1) {
                    // Starting the timer disables yzmTv until it finishes, which blocks repeat
                    // code requests for 60 seconds.
                    time.start();
                } else {
                    ToastUtils.show(mContext, baseEntity.getInfo());
                }
                break;
            case RESETPASSWORD:
                BaseEntity resetPasswordEntity = JsonUtil.parseJson(response.get(), BaseEntity.class);
                if (resetPasswordEntity.getStatus() == 1) {
                    ToastUtils.show(mContext, "修改成功");
                    // A successful reset returns to the pager in login mode.
                    resetCancelClick();
                } else {
                    ToastUtils.show(mContext, resetPasswordEntity.getInfo());
                }
                break;
            case NEW_TOKEN:
                TokenEntity tokenEntity = JsonUtil.parseJson(response.get(), TokenEntity.class);
                if (tokenEntity.getStatus() == 1) {
                    // Retries the connection with the refreshed token. If that token is rejected
                    // too, onTokenIncorrect requests another, so the loop ends only on success, on
                    // a connect error or on a failed refresh.
                    connectRongIM(tokenEntity.getToken());
                } else {
                    materialDialog.dismiss();
                    ToastUtils.show(mContext, tokenEntity.getInfo());
                }
                break;
            case FRIEND_LIST:
                // When the reply's status isn't 1, the empty list is kept: the user info provider
                // is still set and the activity still closes. Only a successful list is saved to
                // local storage under "contractEntity".
                List<UserInfoEntity> userInfoEntities = new ArrayList<>();
                UserListEntity userListEntity = JsonUtil.parseJson(response.get(), UserListEntity.class);
                if (userListEntity.getStatus() == 1) {
                    userInfoEntities = userListEntity.getSearchUserInfoEntities();
                    // json 保存到本地
                    JsonUtil.putEntity(this, "contractEntity", userInfoEntities);
                }
                DonateUtils.setUserInfoProvider(userInfoEntities);
                materialDialog.dismiss();
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onFailed(int what, Response<String> response) {
        LogUtils.d("FileResponse:" + response.get());
        materialDialog.dismiss();
        ToastUtils.show(mContext, "登录失败");
    }

    @OnClick({R.id.reset_cancel, R.id.login_tv, R.id.yzm_tv})
    void onclick(View view) {
        // For login_tv, the validation depends on the current status. The login and register
        // fragments check their own fields, while reset mode validates the activity's reset panel.
        switch (view.getId()) {
            case R.id.login_tv:
                switch (status) {
                    case IS_LOGIN:
                        loginFragment.verifyLogin();
                        break;
                    case IS_REGISTER:
                        registerFragment.verifyRegisterData();
                        break;
                    case IS_RESET:
                        verifyResetData();
                        break;
                }
                break;
            case R.id.yzm_tv:
                // Only emptiness is checked here; the phone format is not. The code request goes
                // to User/getCodePassword under YZM.
                if (phoneEdit.getText().toString().equals("")) {
                    ToastUtils.show(mContext, "请输入手机号码");
                } else {
                    Requester requester = new Requester();
                    requester.requesterServer("User/getCodePassword", this, YZM, requester.donateForgetYzm(phoneEdit.getText().toString()));
                }
                break;
            case R.id.reset_cancel:
                resetCancelClick();
                break;
        }
    }

    /**
     * Restores the pager and login mode. Used by the cancel button and after a successful reset.
     */
    private void resetCancelClick() {
        reset_layout.setVisibility(View.GONE);
        verticalInfiniteCycleViewPager.setVisibility(View.VISIBLE);
        login_tv.setText("登录");
        status = IS_LOGIN;
    }

    TimeCount time;

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() { // 计时完毕时触发
            yzmTv.setText("重新发送");
            yzmTv.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {  // 计时过程显示
            // Integer division floors the remaining time, so 45500 ms left shows 45秒. The view is
            // disabled on every tick, so it can't be pressed until onFinish enables it again.
            yzmTv.setEnabled(false);
            yzmTv.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, phone format, empty code,
     * empty password, empty repeat, then mismatch. For example, "abc" against "abd" passes the
     * empty checks and fails with 密码不一致. Only when all checks pass is User/resetPassword requested
     * under RESETPASSWORD.
     */
    public void verifyResetData() {
        if (phoneEdit.getText().toString().equals("")) {
            ToastUtils.show(mContext, "手机号不能为空");
        } else if (!VerificationUtils.matcherPhoneNum(phoneEdit.getText().toString())) {
            ToastUtils.show(mContext, "手机号码格式不正确");
        } else if (yzmEdit.getText().toString().equals("")) {
            ToastUtils.show(mContext, "验证码不能为空");
        } else if (pwdEdit.getText().toString().equals("")) {
            ToastUtils.show(mContext, "密码不能为空");
        } else if (rePwdEdit.getText().toString().equals("")) {
            ToastUtils.show(mContext, "密码不能为空");
        } else if (!pwdEdit.getText().toString().equals(rePwdEdit.getText().toString())) {
            ToastUtils.show(mContext, "密码不一致");
        } else {
            Requester requester = new Requester();
            requester.requesterServer("User/resetPassword", this, RESETPASSWORD, requester.donateResetPassword(yzmEdit.getText().toString(), phoneEdit.getText().toString(), pwdEdit.getText().toString(), ""));
        }
    }


    /**
     * Connects to RongIM with the given token; each callback either continues the login chain or
     * ends it.
     */
    private void connectRongIM(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // token过期的回调,如果是非onTokenIncorrect()话一个普通的错误,那么会直接走到onError(RONG_IMLIB_ERROR_CODE e)中去处理
                //token不正确，在有网的情况下，应该请求服务器再次获取融云的token
                Requester requester = new Requester();
                // Requests a fresh token under NEW_TOKEN; the NEW_TOKEN branch of onSucceed calls
                // connectRongIM again.
                requester.requesterServer("User/update_rongyun_token", LoginActivity.this, NEW_TOKEN, requester.getNewToken(DonateUtils.getUserId(mContext), DonateUtils.getUserName(mContext), DonateUtils.getPortrait(mContext)));
            }

            @Override
            public void onSuccess(String s) {
                //连接成功回调,s 为用户 id
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(s, DonateUtils.getUserName(mContext), Uri.parse(DonateUtils.getPortrait(mContext))));
                // After the user's own name and portrait are cached for the returned id, the
                // friend list is requested under FRIEND_LIST, and that reply finishes the
                // activity.
                Requester requester = new Requester();
                requester.requesterServer("User/friend_list", LoginActivity.this, FRIEND_LIST, requester.getFriendsList(DonateUtils.getUserId(mContext)));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                //回调的错误
                materialDialog.dismiss();
            }
        });
    }
}
