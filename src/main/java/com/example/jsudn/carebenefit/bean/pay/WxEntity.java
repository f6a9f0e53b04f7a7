/*
 * Plain holder for the six strings a WeChat payment call needs: appId, partnerid, prepayid,
 * nonceStr, timeStamp and paySign. timeStamp is kept as text, so no numeric conversion happens in
 * this class.
 */
package com.example.jsudn.carebenefit.bean.pay;

/**
 * WeChat pay parameters, parsed from the pay_data string of WxBaseEntity.
 */
public class WxEntity {

    private String appId;

    private String partnerid;

    private String prepayid;

    /**
     * nonceStr and paySign are stored as set; nothing here computes or checks them.
     */
    private String nonceStr;

    private String timeStamp;

    private String paySign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    @Override
    public String toString() {
        // Prints all six fields in declaration order; a field that was never set shows as the text
        // null.
        return "WxEntity{appId=" + appId + ", partnerid=" + partnerid + ", prepayid=" + prepayid
                + ", nonceStr=" + nonceStr + ", timeStamp=" + timeStamp + ", paySign=" + paySign + "}";
    }
}
