/*
 * Wraps the list of pick entries a response sends under the key lists, alongside the common fields
 * inherited from BaseEntity.
 */
package com.example.jsudn.carebenefit.bean.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;

import java.util.List;

public class PickBaseEntity extends BaseEntity{

    @JSONField(name = "lists")
    private List<PickEntity> pickEntities;

    public List<PickEntity> getPickEntities() {
        return pickEntities;
    }

    public void setPickEntities(List<PickEntity> pickEntities) {
        this.pickEntities = pickEntities;
    }
}
