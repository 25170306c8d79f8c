/*
 * Body holding only the phone number that receives the verification code.
 */
package com.altalia.union.entity.request;

import java.io.Serializable;

/**
 * 发送验证码请求
 */
public class SmsCodeRequest implements Serializable {
    private String telno;

    public void setTelno(String telno) {
        this.telno = telno;
    }
}
