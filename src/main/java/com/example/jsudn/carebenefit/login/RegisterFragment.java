/*
 * Registration form screen: it checks the typed fields and hands them to the host activity, and it
 * asks the server for a verification code and then locks the code button behind a 60-second
 * countdown. The host is reached through loginCallBack, set in onAttach, and receives the checked
 * data and page changes. The code request goes through Requester with this fragment as
 * HttpListener, so its reply arrives in onSucceed under request code 0. The countdown object time
 * is built in initView and is started only after the server reports success.
 */
package com.example.jsudn.carebenefit.login;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.BaseFragment;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.ToastUtils;
import com.yolanda.nohttp.rest.Response;

import miuyongjun.utillibrary.VerificationUtils;

public class RegisterFragment extends BaseFragment implements HttpListener<String> {

    /**
     * Created by initData during initView and started by onSucceed after a successful code
     * request; it drives the enabled state and text of yzm_tv.
     */
    TimeCount time;

    @BindView(R.id.bottomRegister)
   TextView bottom_view; //切换登陆

    @BindView(R.id.visible_layout)
    LinearLayout visible_layout; //需要根据类型变化

    @BindView(R.id.yzm_tv)
    TextView yzm_tv;

    @BindView(R.id.nickEdit)
    EditText nickEdit;


    @BindView(R.id.phone_img)
    ImageView phoneImg;

    @BindView(R.id.phone_edit)
    EditText phoneEdit;

    @BindView(R.id.yzm_edit)
    EditText yzmEdit;

    @BindView(R.id.pwd_edit)
    EditText pwdEdit;

    @BindView(R.id.re_pwd_edit)
    EditText rePwdEdit;

    @BindView(R.id.yqmEdit)
    EditText yqmEdit;

    @BindView(R.id.protocol)
    TextView protocol;



    /**
     * Set in onAttach from the host context; verifyRegisterData and the click handlers call
     * through it, so the host must implement LoginCallBack.
     */
    LoginCallBack loginCallBack;

    @Override
    public int setLayout()
    {
       return R.layout.activity_register_fragment;
    }

    @Override
    public void initView(View view)
    {
        // Fields must be bound before updateTextView touches visible_layout just below.
        ButterKnife.bind(this,view);

        // The host is cast to LoginActivity, so this fragment works only inside that activity; on
        // page 1 the extra layout is shown.
        LoginActivity loginActivity = (LoginActivity) getContext();
        if( loginActivity.getPage() == 1)
        updateTextView(false);

        initData();
    }

    public void initData()
    {
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
    }

    /**
     * Passing true hides visible_layout as GONE, with no space kept, and false shows it; initView
     * passes false on page 1, which makes it visible.
     */
    public void updateTextView(boolean isLoginPage)
    {

        visible_layout.setVisibility( isLoginPage ? View.GONE : View.VISIBLE );
    }

    /**
     * Checks run in a fixed order and only the first failing one shows its toast; the host
     * receives data only when all pass. Empty means the empty string, so input of only spaces
     * passes, and yqmEdit is never checked and may be sent empty.
     */
    public void  verifyRegisterData()
    {

        if(nickEdit.getText().toString().equals(""))
        {
            ToastUtils.show(getActivity(),"昵称不能为空");
        }else if (phoneEdit.getText().toString().equals(""))
        {
            ToastUtils.show(getActivity(),"手机号不能为空");
        }else if(!VerificationUtils.matcherPhoneNum(phoneEdit.getText().toString()))
        {
            ToastUtils.show(getActivity(),"手机号码格式不正确");
        }else if (yzmEdit.getText().toString().equals(""))
        {
            ToastUtils.show(getActivity(),"验证码不能为空");

        }else if (pwdEdit.getText().toString().equals(""))
        {
            ToastUtils.show(getActivity(),"密码不能为空");

        }else if(rePwdEdit.getText().toString().equals(""))
        {
            ToastUtils.show(getActivity(),"密码不能为空");

        }else if (!pwdEdit.getText().toString().equals(rePwdEdit.getText().toString()))
        {
            // Reached when both passwords are non-empty but differ under exact string comparison,
            // so case and trailing spaces count.
            ToastUtils.show(getActivity(),"密码不一致");

        } else {

            // Sent in the order nickEdit, phoneEdit, yzmEdit, pwdEdit, yqmEdit; the repeated
            // password is not passed, since it only had to match.
            loginCallBack.getRegisterData(nickEdit.getText().toString(),phoneEdit.getText().toString(),yzmEdit.getText().toString(),pwdEdit.getText().toString(),yqmEdit.getText().toString());

        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Throws ClassCastException if the host does not implement LoginCallBack; it is set here
        // so it exists before any view can be clicked.
        loginCallBack = (LoginCallBack)context;


    }

    @OnClick(R.id.yzm_tv)
    void yzm_button_click()
    {

        // Only emptiness is checked here; the phone format check in verifyRegisterData is not
        // applied before this request.
        if( phoneEdit.getText().toString().equals(""))
        {
            ToastUtils.show(getActivity(),"请输入手机号码");
        }else {

            Requester requester = new Requester();
            // Request code 0 routes the reply to case 0 of onSucceed; the countdown waits for that
            // reply.
            requester.requesterServer("User/get_mobile_code", this, 0, requester.donateYzm(phoneEdit.getText().toString()));

        }


    }



    @OnClick(R.id.bottomRegister)
    void bottom_view_click()
    {
        ToastUtils.show(getActivity(),"点击注册");

        loginCallBack.changePage(1);
        loginCallBack.registerClick();
    }



    /**
     * Leaving the screen stops a running countdown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        time.cancel();
    }

    class TimeCount extends CountDownTimer
    {
        public TimeCount(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish()
        {//计时完毕时触发

            yzm_tv.setText("重新发送");
            yzm_tv.setEnabled(true);
        }
        @Override
        public void onTick(long millisUntilFinished)
        {//计时过程显示
            yzm_tv.setEnabled(false);
            // Integer division drops the remainder, e.g. 59400 ms left shows 59.
            yzm_tv.setText(millisUntilFinished/1000+"秒");
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        switch (what)
        {
            case 0:

                // Status 1 starts the countdown; any other status shows the server's info text and
                // leaves the button enabled for another try.
                BaseEntity baseEntity = JsonUtil.parseJson(response.get(),BaseEntity.class);


                if(baseEntity.getStatus() == 1)
                {

                    time.start();

                }else {

                    ToastUtils.show(getActivity(),baseEntity.getInfo());

                }

                break;

        }

    }

    /**
     * Failures are ignored: no message is shown and the code button stays enabled.
     */
    @Override
    public void onFailed(int what, Response<String> response) {

    }
}
