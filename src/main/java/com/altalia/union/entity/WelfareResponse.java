/*
 * Welfare list item with getters only. isreceive is a string flag, so compare it with "1" as text
 * and not as a number.
 */
package com.altalia.union.entity;

import java.io.Serializable;

/**
 * 福利列表项
 */
public class WelfareResponse implements Serializable {
    private String id;//福利编号
    private String welfarename;//福利名称
    private String welfarecontent;//福利内容
    private String isreceive;//是否已领取，"1"为已领取

    public String getId() {
        return id;
    }

    public String getWelfarename() {
        return welfarename;
    }

    public String getWelfarecontent() {
        return welfarecontent;
    }

    public String getIsreceive() {
        return isreceive;
    }
}
