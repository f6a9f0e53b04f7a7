package com.example.jsudn.carebenefit.bean.love;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;

/**
 * Activity detail reply, the activity under the JSON key "activity".
 */
public class ActivityDetailBaseEntity extends BaseEntity {

    @JSONField(name = "activity")
    private LoveEntity loveEntity;

    public LoveEntity getLoveEntity() {
        return loveEntity;
    }

    public void setLoveEntity(LoveEntity loveEntity) {
        this.loveEntity = loveEntity;
    }
}
