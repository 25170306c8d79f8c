/*
 * Holds eight independent strings, wname, gender, nation, sfzid, address, frontsfzurl, backsfzurl
 * and sfzenddate. Each setter stores its argument unchanged and each getter returns it, so nothing
 * checks formats or links one field to another. A field that is never set stays null, and
 * sfzenddate is plain text with no date parsing.
 */
package com.altalia.union.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes it, and copies serialized before the change then fail to
 * read back.
 */
public class AuthenticationInfo implements Serializable {
    private String wname;
    private String gender;
    private String nation;
    private String sfzid;
    private String address;
    private String frontsfzurl;
    private String backsfzurl;
    private String sfzenddate;

    public String getWname() {
        return wname;
    }

    public void setWname(String wname) {
        this.wname = wname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getSfzid() {
        return sfzid;
    }

    public void setSfzid(String sfzid) {
        this.sfzid = sfzid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFrontsfzurl() {
        return frontsfzurl;
    }

    public void setFrontsfzurl(String frontsfzurl) {
        this.frontsfzurl = frontsfzurl;
    }

    public String getBacksfzurl() {
        return backsfzurl;
    }

    public void setBacksfzurl(String backsfzurl) {
        this.backsfzurl = backsfzurl;
    }

    public String getSfzenddate() {
        return sfzenddate;
    }

    public void setSfzenddate(String sfzenddate) {
        this.sfzenddate = sfzenddate;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field prints as 'null' and an empty
        // one as ''.
        return "AuthenticationInfo{" +
                "wname='" + wname + '\'' +
                ", gender='" + gender + '\'' +
                ", nation='" + nation + '\'' +
                ", sfzid='" + sfzid + '\'' +
                ", address='" + address + '\'' +
                ", frontsfzurl='" + frontsfzurl + '\'' +
                ", backsfzurl='" + backsfzurl + '\'' +
                ", sfzenddate='" + sfzenddate + '\'' +
                '}';
    }
}
