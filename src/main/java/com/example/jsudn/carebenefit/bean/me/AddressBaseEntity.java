/*
 * Reply holding the user's addresses under "lists", on top of the common status and info fields.
 */
package com.example.jsudn.carebenefit.bean.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;

import java.util.List;

/**
 * Address list reply, items under the JSON key "lists".
 */
public class AddressBaseEntity extends BaseEntity {

    /**
     * Null when "lists" is missing, which differs from an empty list.
     */
    @JSONField(name = "lists")
    private List<AddressEntity> addressEntities;

    public List<AddressEntity> getAddressEntities() {
        return addressEntities;
    }

    public void setAddressEntities(List<AddressEntity> addressEntities) {
        this.addressEntities = addressEntities;
    }
}
