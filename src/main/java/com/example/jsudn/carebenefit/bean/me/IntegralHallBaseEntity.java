/*
 * Wraps the list of integral hall entries that a response sends under the key lists, on top of the
 * common fields inherited from BaseEntity.
 */
package com.example.jsudn.carebenefit.bean.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;

import java.util.List;

public class IntegralHallBaseEntity extends BaseEntity {

	@JSONField(name = "lists")
	List<IntegralHallEntity> integralHallEntities;

	public List<IntegralHallEntity> getIntegralHallEntities() {
		return integralHallEntities;
	}

	public void setIntegralHallEntities(List<IntegralHallEntity> integralHallEntities) {
		this.integralHallEntities = integralHallEntities;
	}
}
