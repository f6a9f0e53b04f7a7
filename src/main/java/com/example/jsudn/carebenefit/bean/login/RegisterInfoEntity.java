package com.example.jsudn.carebenefit.bean.login;

/**
 * The registered user under RegisterEntity's "user_info"; only the IM token is read.
 */
public class RegisterInfoEntity {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
