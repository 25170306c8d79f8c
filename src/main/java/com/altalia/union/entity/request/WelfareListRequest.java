/*
 * Body holding only the employee number whose welfare list is requested.
 */
package com.altalia.union.entity.request;

import java.io.Serializable;

/**
 * 福利列表请求
 */
public class WelfareListRequest implements Serializable {
    private String wid;

    public void setWid(String wid) {
        this.wid = wid;
    }
}
