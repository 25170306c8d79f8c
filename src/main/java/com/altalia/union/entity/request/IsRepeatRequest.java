/*
 * Wraps a single sfzid string, which is null if never set.
 */
package com.altalia.union.entity.request;

import java.io.Serializable;

public class IsRepeatRequest implements Serializable {
    private String sfzid;

    public String getSfzid() {
        return sfzid;
    }

    public void setSfzid(String sfzid) {
        this.sfzid = sfzid;
    }
}
