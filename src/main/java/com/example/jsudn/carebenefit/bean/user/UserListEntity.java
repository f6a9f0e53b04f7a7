/*
 * Wraps a list of UserInfoEntity records in a BaseEntity subclass, so the list can be carried
 * wherever a BaseEntity is expected.
 */
package com.example.jsudn.carebenefit.bean.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;

import java.util.List;

public class UserListEntity extends BaseEntity{

    /**
     * The JSON key "lists" maps onto this field even though the Java name differs, so renaming the
     * field leaves the mapping intact.
     */
    @JSONField(name = "lists")
    private List<UserInfoEntity> searchUserInfoEntities;

    public List<UserInfoEntity> getSearchUserInfoEntities() {
        return searchUserInfoEntities;
    }

    public void setSearchUserInfoEntities(List<UserInfoEntity> searchUserInfoEntities) {
        this.searchUserInfoEntities = searchUserInfoEntities;
    }
}
