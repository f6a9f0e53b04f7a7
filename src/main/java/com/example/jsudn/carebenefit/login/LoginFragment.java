/*
 * Login page of the pager. It binds its views when its view is created and validates phone and
 * password. Valid input and the forgot-password click go to the host through LoginCallBack, and
 * the host calls updateTextView to swap its two layouts as pages change.
 */
package com.example.jsudn.carebenefit.login;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.BaseFragment;
import com.example.jsudn.carebenefit.tools.ToastUtils;

import miuyongjun.utillibrary.VerificationUtils;

public class LoginFragment extends BaseFragment {
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.visible_layout)
    LinearLayout visible_layout;
    @BindView(R.id.gone_layout)
    FrameLayout gone_layout;
    @BindView(R.id.forget_pwd_tv)
    TextView forget_pwd_tv;
    LoginCallBack loginCallBack;

    @OnClick(R.id.forget_pwd_tv)
    void forget_pwd_tv_click(){
        loginCallBack.forgetPwd();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_login_fragment;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void onAttach(Context context) {
        // The host must implement LoginCallBack, or this cast throws ClassCastException.
        super.onAttach(context);
        loginCallBack = (LoginCallBack) context;
    }

    public void updateTextView(boolean isLoginPage) {
        // True shows visible_layout and hides gone_layout; false does the reverse.
        visible_layout.setVisibility(isLoginPage ? View.VISIBLE : View.GONE);
        gone_layout.setVisibility(isLoginPage ? View.GONE : View.VISIBLE);
    }

    /**
     * Checks run in order: empty phone, empty password, then phone format. Only fully valid input
     * reaches getLoginData.
     */
    public void verifyLogin() {
        if (phoneEdit.getText().toString().equals("")) {
            ToastUtils.show(getActivity(), "手机号不能为空");
        } else if (pwdEdit.getText().toString().equals("")) {
            ToastUtils.show(getActivity(), "密码不能为空");
        } else if (!VerificationUtils.matcherPhoneNum(phoneEdit.getText().toString())) {
            ToastUtils.show(getActivity(), "手机号码格式不正确");
        } else {
            loginCallBack.getLoginData(phoneEdit.getText().toString(), pwdEdit.getText().toString());
        }
    }
}
