/*
 * Holds the detail of one donation as parsed from a JSON response: the donated goods, the delivery
 * address, a logistic record and two user profiles. Fastjson's @JSONField binds each nested object
 * to its snake_case key, so a Java field can be renamed freely but the annotation name must match
 * the server. A key missing from the payload leaves its field null.
 */
package com.example.jsudn.carebenefit.bean.donation;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.me.AddressEntity;
import com.example.jsudn.carebenefit.bean.me.GoodsEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;

public class DonationDetailEntity extends BaseEntity{

    @JSONField(name = "address_info")
    private AddressEntity addressEntity;

    @JSONField(name = "logistic_info")
    private LogisticEntity logisticEntity;

    /**
     * This field and donateUserInfoEntity share the UserInfoEntity type, so only the JSON key
     * decides which profile lands where.
     */
    @JSONField(name = "robbed_user_info")
    private UserInfoEntity robbedUserInfoEntity;

    @JSONField(name = "user_info")
    private UserInfoEntity donateUserInfoEntity;

    /**
     * The goods come under the key donation, not goods; a wrong name here silently leaves the
     * field null.
     */
    @JSONField(name = "donation")
    private GoodsEntity goodsEntity;

    public AddressEntity getAddressEntity() {
        return addressEntity;
    }

    public void setAddressEntity(AddressEntity addressEntity) {
        this.addressEntity = addressEntity;
    }

    public LogisticEntity getLogisticEntity() {
        return logisticEntity;
    }

    public void setLogisticEntity(LogisticEntity logisticEntity) {
        this.logisticEntity = logisticEntity;
    }

    public UserInfoEntity getRobbedUserInfoEntity() {
        return robbedUserInfoEntity;
    }

    public void setRobbedUserInfoEntity(UserInfoEntity robbedUserInfoEntity) {
        this.robbedUserInfoEntity = robbedUserInfoEntity;
    }

    public GoodsEntity getGoodsEntity() {
        return goodsEntity;
    }

    public UserInfoEntity getDonateUserInfoEntity() {
        return donateUserInfoEntity;
    }

    public void setGoodsEntity(GoodsEntity goodsEntity) {
        this.goodsEntity = goodsEntity;
    }

    public void setDonateUserInfoEntity(UserInfoEntity donateUserInfoEntity) {
        this.donateUserInfoEntity = donateUserInfoEntity;
    }
}
