/*
 * Body holding only the employee number used to fetch payment order data.
 */
package com.altalia.union.entity.request;

import java.io.Serializable;

/**
 * 获取微信支付订单请求
 */
public class GetPayInfoRequest implements Serializable {
    private String wid;

    public void setWid(String wid) {
        this.wid = wid;
    }
}
