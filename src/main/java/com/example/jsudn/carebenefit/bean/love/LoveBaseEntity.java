/*
 * Wraps the list of love entries a response sends under the key lists, together with the common
 * fields inherited from BaseEntity.
 */
package com.example.jsudn.carebenefit.bean.love;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;

import java.util.List;

public class LoveBaseEntity extends BaseEntity {

	@JSONField(name = "lists")
	List<LoveEntity> loveEntities;

	public List<LoveEntity> getLoveEntities() {
		return loveEntities;
	}

	public void setLoveEntities(List<LoveEntity> loveEntities) {
		this.loveEntities = loveEntities;
	}
}
