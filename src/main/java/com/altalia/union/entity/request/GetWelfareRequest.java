/*
 * Body for claiming a welfare item. Set both the employee number and the welfare ID.
 */
package com.altalia.union.entity.request;

import java.io.Serializable;

/**
 * 领取福利请求
 */
public class GetWelfareRequest implements Serializable {
    private String wid;
    private String welfareid;

    public void setWid(String wid) {
        this.wid = wid;
    }

    public void setWelfareid(String welfareid) {
        this.welfareid = welfareid;
    }
}
