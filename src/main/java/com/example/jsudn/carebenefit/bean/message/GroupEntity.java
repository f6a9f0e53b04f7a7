/*
 * Response wrapper that inherits BaseEntity's fields and adds the group list; fastjson's
 * @JSONField binds the reply key to groupInfoList, so renaming the Java field does not break
 * parsing.
 */
package com.example.jsudn.carebenefit.bean.message;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;

import java.util.List;

/**
 * Group list reply, items under the JSON key "lists".
 */
public class GroupEntity extends BaseEntity {

    @JSONField(name = "lists")
    private List<GroupInfo> groupInfoList;

    public List<GroupInfo> getGroupInfoList() {
        return groupInfoList;
    }

    public void setGroupInfoList(List<GroupInfo> groupInfoList) {
        this.groupInfoList = groupInfoList;
    }
}
