/*
 * Bundles applytelno, wid, rescuestyle, doclist and valuelist as strings with plain accessors and
 * no checks. Unlike DataDbqzRequest it declares no toString, so it prints as the class name and
 * hash.
 */
package com.altalia.union.entity.request;

import java.io.Serializable;

/**
 * Carries doclist and valuelist, like DataZywwRequest; DataDbqzRequest carries only valuelist, and
 * in every case the list is a plain String.
 */
public class DataXcjzRequest implements Serializable {
    private String applytelno;
    private String wid;
    private String rescuestyle;
    /**
     * Nothing here ties doclist to valuelist or checks that either one is present, so a request
     * with only one of them set is accepted as is.
     */
    private String doclist;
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

    public String getDoclist() {
        return doclist;
    }

    public void setDoclist(String doclist) {
        this.doclist = doclist;
    }

    public String getValuelist() {
        return valuelist;
    }

    public void setValuelist(String valuelist) {
        this.valuelist = valuelist;
    }
}
