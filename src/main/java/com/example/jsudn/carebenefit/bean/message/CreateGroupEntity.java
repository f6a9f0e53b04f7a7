package com.example.jsudn.carebenefit.bean.message;

import com.example.jsudn.carebenefit.bean.BaseEntity;

/**
 * Reply to a group creation: the new group's id.
 */
public class CreateGroupEntity extends BaseEntity {

    private String group_id;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
