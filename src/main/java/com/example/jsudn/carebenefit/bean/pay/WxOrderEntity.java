package com.example.jsudn.carebenefit.bean.pay;

/**
 * The order of a pay reply (key "order"); nothing of it is read.
 */
public class WxOrderEntity {
}
