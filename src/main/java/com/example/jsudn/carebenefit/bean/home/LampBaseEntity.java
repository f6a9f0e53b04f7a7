/*
 * Wraps the list of lamp entries a response sends under the key lists, next to the shared fields
 * inherited from BaseEntity.
 */
package com.example.jsudn.carebenefit.bean.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;

import java.util.List;

public class LampBaseEntity extends BaseEntity{

	@JSONField(name = "lists")
	List<LampEntity> lampEntities;

	public List<LampEntity> getLampEntities() {
		return lampEntities;
	}

	public void setLampEntities(List<LampEntity> lampEntities) {
		this.lampEntities = lampEntities;
	}
}
