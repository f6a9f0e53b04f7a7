/*
 * Holds a group's info object and an is_admin flag; with no @JSONField here, the field names
 * themselves serve as the JSON keys.
 */
package com.example.jsudn.carebenefit.bean.message;

import com.example.jsudn.carebenefit.bean.BaseEntity;

public class GroupInfoEntity extends BaseEntity{

    private GroupInfo group_info;

    /**
     * Kept as an int, not a boolean, so it holds whatever number the server sends and reads 0 when
     * the key is missing.
     */
    private int is_admin;

    public GroupInfoEntity() {
    }

    public GroupInfo getGroup_info() {
        return group_info;
    }

    public void setGroup_info(GroupInfo group_info) {
        this.group_info = group_info;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

}
