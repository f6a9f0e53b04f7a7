/*
 * Reply that wraps the user's profile on top of the common status and info fields.
 */
package com.example.jsudn.carebenefit.bean.login;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;

/**
 * Reply carrying the user's profile under the JSON key "user_info".
 */
public class UserBaseInfoEntity extends BaseEntity {

    /**
     * Maps the JSON key to a field whose name differs; it stays null if the reply has no such key,
     * for example on failure.
     */
    @JSONField(name = "user_info")
    private UserInfoEntity userInfoEntity;

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }
}
