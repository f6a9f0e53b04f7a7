/*
 * Pairs an order object, read from the JSON key order, with pay_data, a string bound under its own
 * field name.
 */
package com.example.jsudn.carebenefit.bean.pay;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;

public class WxBaseEntity extends BaseEntity {

    @JSONField(name = "order")
    private WxOrderEntity wxOrderEntity;

    private String pay_data;

    public WxOrderEntity getWxOrderEntity() {
        return wxOrderEntity;
    }

    public void setWxOrderEntity(WxOrderEntity wxOrderEntity) {
        this.wxOrderEntity = wxOrderEntity;
    }

    public String getPay_data() {
        return pay_data;
    }

    public void setPay_data(String pay_data) {
        this.pay_data = pay_data;
    }
}
