/*
 * Implemented by the fragments' host to switch modes and pages and to start login or registration
 * requests.
 */
package com.example.jsudn.carebenefit.login;

public interface LoginCallBack {

    void forgetPwd();

    void loginClick();

    void registerClick();

    void getLoginData(String phone, String password);

    void getRegisterData(String nickName, String phone, String yzm, String password, String code);

    void changePage(int page);
}
