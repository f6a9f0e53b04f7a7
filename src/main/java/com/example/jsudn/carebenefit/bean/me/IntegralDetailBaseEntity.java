/*
 * Wraps the list of integral detail rows that a response sends under the key lists, in addition to
 * the common fields inherited from BaseEntity.
 */
package com.example.jsudn.carebenefit.bean.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;

import java.util.List;

public class IntegralDetailBaseEntity extends BaseEntity {

	@JSONField(name = "lists")
	List<IntegralDetailEntity> integralDetailEntities;

	public List<IntegralDetailEntity> getIntegralDetailEntities() {
		return integralDetailEntities;
	}

	public void setIntegralDetailEntities(List<IntegralDetailEntity> integralDetailEntities) {
		this.integralDetailEntities = integralDetailEntities;
	}
}
