package com.example.jsudn.carebenefit.bean.user;

import java.io.Serializable;

/**
 * A user as the server sends it (profile, friend, request or group member). Serializable, since lists
 * of it travel in intents; stored whole as JSON while logged in. letters is a local sort letter.
 */
public class UserInfoEntity implements Serializable {

    private String uid;

    private String nickname;

    private String headimgurl;

    private String token;

    private String sex;

    private String mobile;

    private String code;

    private int active;

    private String letters;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
