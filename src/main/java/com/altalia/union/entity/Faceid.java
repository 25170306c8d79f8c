/*
 * Holds ten string fields of one person's identity data, among them Name, Sex, Birth, IdNum,
 * ValidDate, AdvancedInfo and RequestId, with no logic beyond storing and returning them.
 */
package com.altalia.union.entity;

import java.io.Serializable;

public class Faceid implements Serializable {
    /**
     * The fields start with a capital letter but the accessors follow bean naming. Introspection
     * therefore sees properties such as name and idNum, while field reflection sees Name and
     * IdNum.
     */
    private String Address ;
    private String AdvancedInfo ;
    private String Authority ;
    private String Birth ;
    private String IdNum ;
    private String Name ;
    private String Nation ;
    private String RequestId ;
    private String Sex ;
    private String ValidDate ;

    public String getName() {
        return Name;
    }

    /**
     * The parameter differs from the field only in case, so a plain assignment reaches the field
     * without this.
     */
    public void setName(String name) {
        Name = name;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getNation() {
        return Nation;
    }

    public void setNation(String nation) {
        Nation = nation;
    }

    public String getBirth() {
        return Birth;
    }

    public void setBirth(String birth) {
        Birth = birth;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getIdNum() {
        return IdNum;
    }

    public void setIdNum(String idNum) {
        IdNum = idNum;
    }

    public String getAuthority() {
        return Authority;
    }

    public void setAuthority(String authority) {
        Authority = authority;
    }

    public String getValidDate() {
        return ValidDate;
    }

    public void setValidDate(String validDate) {
        ValidDate = validDate;
    }

    public String getAdvancedInfo() {
        return AdvancedInfo;
    }

    public void setAdvancedInfo(String advancedInfo) {
        AdvancedInfo = advancedInfo;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }
}
