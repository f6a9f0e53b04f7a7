package com.example.jsudn.carebenefit.bean.news;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;

import java.util.List;

/**
 * Wraps the list of news categories that a response sends under the key cate_list, on top of the
 * shared fields inherited from BaseEntity.
 */
public class NewsCatBaseEntity extends BaseEntity{

	@JSONField(name = "cate_list")
	private List<NewsCatEntity> newsCatEntities;


	public List<NewsCatEntity> getNewsCatEntities() {
		return newsCatEntities;
	}

	public void setNewsCatEntities(List<NewsCatEntity> newsCatEntities) {
		this.newsCatEntities = newsCatEntities;
	}
}
