/*
 * Wraps a list of phone user entries taken from the key list, alongside the shared fields
 * inherited from BaseEntity.
 */
package com.example.jsudn.carebenefit.bean.message;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;

import java.util.List;

public class PhoneUserBaseEntity extends BaseEntity{

    /**
     * Note the singular list here, where the other wrapper beans read lists; mixing them up leaves
     * this field null.
     */
    @JSONField(name = "list")
    private List<PhoneUserEntity> phoneUserEntities;

    public List<PhoneUserEntity> getPhoneUserEntities() {
        return phoneUserEntities;
    }

    public void setPhoneUserEntities(List<PhoneUserEntity> phoneUserEntities) {
        this.phoneUserEntities = phoneUserEntities;
    }
}
