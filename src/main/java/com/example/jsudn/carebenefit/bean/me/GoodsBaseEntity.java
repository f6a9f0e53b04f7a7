/*
 * Reply holding a list of donations under "lists", on top of the common status and info fields.
 */
package com.example.jsudn.carebenefit.bean.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;

import java.util.List;

/**
 * Donation list reply, items under the JSON key "lists".
 */
public class GoodsBaseEntity extends BaseEntity {

    /**
     * Null when the key is absent; callers should treat that separately from an empty page.
     */
    @JSONField(name = "lists")
    private List<GoodsEntity> goodsEntities;

    public List<GoodsEntity> getGoodsEntities() {
        return goodsEntities;
    }

    public void setGoodsEntities(List<GoodsEntity> goodsEntities) {
        this.goodsEntities = goodsEntities;
    }
}
