/*
 * Holds one form entry: three strings for the key, display name and value, and two int flags.
 * toString prints the strings in quotes and the ints bare.
 */
package com.altalia.union.entity;

import java.io.Serializable;

public class Resucekey implements Serializable {
private String infokey ;//输入框属性,表单键名
private String infodisstr ;//表单名
private String infovalue ;//表单值
/**
 * As an int, an unset flag reads as 0 and cannot be told apart from an explicit 0.
 */
private int isuseauditing;//是否需要盟内审核
private int ismust;//是否必填
@Override
public String toString() {
        return "Resucekey{" +
        "infokey='" + infokey + '\'' +
        ", infodisstr='" + infodisstr + '\'' +
        ", infovalue='" + infovalue + '\'' +
        ", isuseauditing=" + isuseauditing +
        ", ismust=" + ismust +
        '}';
        }

public String getInfokey() {
        return infokey;
        }

public void setInfokey(String infokey) {
        this.infokey = infokey;
        }

public String getInfodisstr() {
        return infodisstr;
        }

public void setInfodisstr(String infodisstr) {
        this.infodisstr = infodisstr;
        }

public String getInfovalue() {
        return infovalue;
        }

public void setInfovalue(String infovalue) {
        this.infovalue = infovalue;
        }

public int getIsuseauditing() {
        return isuseauditing;
        }

public void setIsuseauditing(int isuseauditing) {
        this.isuseauditing = isuseauditing;
        }

public int getIsmust() {
        return ismust;
        }

public void setIsmust(int ismust) {
        this.ismust = ismust;
        }
}
