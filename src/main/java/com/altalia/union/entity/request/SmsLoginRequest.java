/*
 * Login body. Set both the phone number and the code that was sent to that number.
 */
package com.altalia.union.entity.request;

import java.io.Serializable;

/**
 * 短信验证码登录请求
 */
public class SmsLoginRequest implements Serializable {
    private String telno;
    private String code;

    public void setTelno(String telno) {
        this.telno = telno;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
