/*
 * Holds the detail of one legwork record as parsed from a JSON response: the record itself, the
 * donated goods, and three user profiles, each bound to its own snake_case key by @JSONField. All
 * three profiles share the UserInfoEntity type, so only the annotation name decides which slot a
 * profile fills.
 */
package com.example.jsudn.carebenefit.bean.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;

public class PickDetailEntity extends BaseEntity {

    @JSONField(name = "legwork_info")
    private PickEntity pickEntity;

    @JSONField(name = "donation_info")
    private GoodsEntity goodsEntity;

    /**
     * The donor profile comes from donation_info_member, paired with donation_info above.
     */
    @JSONField(name = "donation_info_member")
    private UserInfoEntity donateUserInfoEntity;

    /**
     * The keys legwork_info_member and legwork_member_info differ only in word order; this field
     * takes the first and legWorkUserInfoEntity the second, so swapping them swaps which profile
     * callers read.
     */
    @JSONField(name = "legwork_info_member")
    private UserInfoEntity pickUserInfoEntity;

    @JSONField(name = "legwork_member_info")
    private UserInfoEntity legWorkUserInfoEntity;

    public PickEntity getPickEntity() {
        return pickEntity;
    }

    public void setPickEntity(PickEntity pickEntity) {
        this.pickEntity = pickEntity;
    }

    public GoodsEntity getGoodsEntity() {
        return goodsEntity;
    }

    public void setGoodsEntity(GoodsEntity goodsEntity) {
        this.goodsEntity = goodsEntity;
    }

    public UserInfoEntity getDonateUserInfoEntity() {
        return donateUserInfoEntity;
    }

    public void setDonateUserInfoEntity(UserInfoEntity donateUserInfoEntity) {
        this.donateUserInfoEntity = donateUserInfoEntity;
    }

    public UserInfoEntity getPickUserInfoEntity() {
        return pickUserInfoEntity;
    }

    public void setPickUserInfoEntity(UserInfoEntity pickUserInfoEntity) {
        this.pickUserInfoEntity = pickUserInfoEntity;
    }

    public UserInfoEntity getLegWorkUserInfoEntity() {
        return legWorkUserInfoEntity;
    }

    public void setLegWorkUserInfoEntity(UserInfoEntity legWorkUserInfoEntity) {
        this.legWorkUserInfoEntity = legWorkUserInfoEntity;
    }
}
