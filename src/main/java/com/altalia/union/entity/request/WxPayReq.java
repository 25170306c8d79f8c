/*
 * Holds the signed order fields needed to start a WeChat payment. It has private fields and
 * getters only, so app code cannot change a value after the object is filled.
 */
package com.altalia.union.entity.request;

import java.io.Serializable;

/**
 * 微信支付订单，字段与微信 PayReq 一一对应
 */
public class WxPayReq implements Serializable {
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * This holds the PayReq "package" field, which uses another name because package is a Java
     * keyword.
     */
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
