/*
 * Carries a registration response, binding its nested user_info object to a RegisterInfoEntity
 * through fastjson; the field stays null if that key is absent.
 */
package com.example.jsudn.carebenefit.bean.login;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;

public class RegisterEntity extends BaseEntity{

    @JSONField(name = "user_info")
    RegisterInfoEntity registerInfoEntity;

    public RegisterInfoEntity getRegisterInfoEntity() {
        return registerInfoEntity;
    }

    public void setRegisterInfoEntity(RegisterInfoEntity registerInfoEntity) {
        this.registerInfoEntity = registerInfoEntity;
    }
}
