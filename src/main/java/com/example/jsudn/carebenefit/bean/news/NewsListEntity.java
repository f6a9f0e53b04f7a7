/*
 * Response wrapper on BaseEntity whose newsEntities field is bound to the reply key by fastjson's
 * @JSONField, so the Java name can change without touching parsing.
 */
package com.example.jsudn.carebenefit.bean.news;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;

import java.util.List;

/**
 * News list reply, items under the JSON key "lists".
 */
public class NewsListEntity extends BaseEntity {

    @JSONField(name = "lists")
    private List<NewsEntity> newsEntities;

    public List<NewsEntity> getNewsEntities() {
        return newsEntities;
    }

    public void setNewsEntities(List<NewsEntity> newsEntities) {
        this.newsEntities = newsEntities;
    }
}
