/*
 * Carries applyid and doclist as single strings; doclist is not split into Doclist objects here.
 */
package com.altalia.union.entity.request;

import java.io.Serializable;

public class DataDbqzPhotoRequest implements Serializable {
    private String applyid;
    private String doclist;

    public String getApplyid() {
        return applyid;
    }

    public void setApplyid(String applyid) {
        this.applyid = applyid;
    }

    public String getDoclist() {
        return doclist;
    }

    public void setDoclist(String doclist) {
        this.doclist = doclist;
    }
}
