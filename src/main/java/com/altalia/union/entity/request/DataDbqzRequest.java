/*
 * Carries applytelno, wid, rescuestyle and valuelist as four strings, stored and returned
 * unchanged. valuelist is one string, not a list of Resucekey objects.
 */
package com.altalia.union.entity.request;

import java.io.Serializable;

public class DataDbqzRequest implements Serializable {
    private String applytelno;
    private String wid;
    /**
     * A String here, while RescuestyleRequest holds rescuestyle as an int, so a value moving
     * between the two must be parsed.
     */
    private String rescuestyle;
    private String valuelist;

    public String getApplytelno() {
        return applytelno;
    }

    public void setApplytelno(String applytelno) {
        this.applytelno = applytelno;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getRescuestyle() {
        return rescuestyle;
    }

    public void setRescuestyle(String rescuestyle) {
        this.rescuestyle = rescuestyle;
    }

    public String getValuelist() {
        return valuelist;
    }

    public void setValuelist(String valuelist) {
        this.valuelist = valuelist;
    }

    @Override
    public String toString() {
        // Prints all four fields in quotes, so an absent one shows as 'null', and valuelist is
        // printed whole however long it is.
        return "DataDbqzRequest{" +
                "applytelno='" + applytelno + '\'' +
                ", wid='" + wid + '\'' +
                ", rescuestyle='" + rescuestyle + '\'' +
                ", valuelist='" + valuelist + '\'' +
                '}';
    }
}
