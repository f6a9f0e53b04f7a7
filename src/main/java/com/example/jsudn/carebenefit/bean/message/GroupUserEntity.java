/*
 * Holds the member list of a group; the field name user_list doubles as the JSON key, since no
 * @JSONField renames it.
 */
package com.example.jsudn.carebenefit.bean.message;

import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;

import java.util.List;

public class GroupUserEntity extends BaseEntity{

    private List<UserInfoEntity> user_list;

    public List<UserInfoEntity> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<UserInfoEntity> user_list) {
        this.user_list = user_list;
    }
}
