/*
 * Generic response wrapper with getters only. T is the payload type; for example, the news list
 * reads it as List<NewBean>.
 */
package com.altalia.union.entity;

import java.io.Serializable;

/**
 * 接口统一返回：code 200 / status 1 为成功，code -1 为登录失效，msg 为提示信息，data 为数据
 */
public class BaseResponse<T> implements Serializable {
    private int code;
    private int status;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
