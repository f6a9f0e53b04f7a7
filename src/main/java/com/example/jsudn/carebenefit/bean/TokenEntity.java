package com.example.jsudn.carebenefit.bean;

/**
 * Reply carrying a new IM token under the key "token".
 */
public class TokenEntity extends BaseEntity {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
