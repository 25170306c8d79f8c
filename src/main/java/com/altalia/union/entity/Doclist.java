/*
 * Pairs a material code with that material's URL, both strings stored and returned unchanged.
 */
package com.altalia.union.entity;

import java.io.Serializable;

public class Doclist implements Serializable {
    private String docstyle ;//证明材料编号
    private String docurl ;//证明材料地址

    public String getDocstyle() {
        return docstyle;
    }

    public void setDocstyle(String docstyle) {
        this.docstyle = docstyle;
    }

    public String getDocurl() {
        return docurl;
    }

    public void setDocurl(String docurl) {
        this.docurl = docurl;
    }
}
