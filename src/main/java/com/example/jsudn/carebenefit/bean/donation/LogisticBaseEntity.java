/*
 * Wraps the list of logistic records that a response sends under the key lists, alongside the
 * common fields inherited from BaseEntity.
 */
package com.example.jsudn.carebenefit.bean.donation;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;

import java.util.List;

public class LogisticBaseEntity extends BaseEntity {

    @JSONField(name = "lists")
    List<LogisticEntity> logisticEntities;

    public void setLogisticEntities(List<LogisticEntity> logisticEntities) {
        this.logisticEntities = logisticEntities;
    }

    public List<LogisticEntity> getLogisticEntities() {
        return logisticEntities;
    }
}
