package com.altalia.union.entity;

import java.io.Serializable;

/**
 * 登录用户信息。Serializable so it can be passed as an intent extra.
 */
public class UserInfo implements Serializable {
    private String wid;//职工编号
    private String wname;//姓名
    private String telno;//手机号
    private String isactive;//是否会员，"1"为会员

    public String getWid() {
        return wid;
    }

    public String getWname() {
        return wname;
    }

    public String getTelno() {
        return telno;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }
}
