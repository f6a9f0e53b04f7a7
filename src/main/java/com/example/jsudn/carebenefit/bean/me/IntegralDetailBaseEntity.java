package com.example.jsudn.carebenefit.bean.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;

import java.util.List;

/**
 * List response of IntegralDetailEntity items taken from the JSON key "lists".
 */
public class IntegralDetailBaseEntity extends BaseEntity {

	/**
	 * Named integralHallEntities, yet it holds IntegralDetailEntity items.
	 */
	@JSONField(name = "lists")
	List<IntegralDetailEntity> integralHallEntities;

	public List<IntegralDetailEntity> getIntegralHallEntities() {
		return integralHallEntities;
	}

	public void setIntegralHallEntities(List<IntegralDetailEntity> integralHallEntities) {
		this.integralHallEntities = integralHallEntities;
	}
}
