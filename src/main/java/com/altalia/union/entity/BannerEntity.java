/*
 * Holds one display item as twelve string fields: an id, section and class, a title and text,
 * picture, page and video links, a creation date, two counters and a show flag. Values are stored
 * and returned unchanged, and there is no toString, equals or hashCode.
 */
package com.altalia.union.entity;

import java.io.Serializable;

public class BannerEntity implements Serializable {
    private String id;
    private String section;
    private String disclass;
    private String wxtitle;
    private String disstr;
    private String picurl;
    private String wxurl;
    private String videourl;
    private String create_date;
    /**
     * The counters are text, not numbers, so comparing them needs parsing first; as strings "12"
     * sorts after "100".
     */
    private String readcount;
    private String sharecount;
    private String isshow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getDisclass() {
        return disclass;
    }

    public void setDisclass(String disclass) {
        this.disclass = disclass;
    }

    public String getWxtitle() {
        return wxtitle;
    }

    public void setWxtitle(String wxtitle) {
        this.wxtitle = wxtitle;
    }

    public String getDisstr() {
        return disstr;
    }

    public void setDisstr(String disstr) {
        this.disstr = disstr;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getWxurl() {
        return wxurl;
    }

    public void setWxurl(String wxurl) {
        this.wxurl = wxurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    /**
     * These accessors give the bean property name create_date, underscore included, so any binding
     * by name must use that exact spelling.
     */
    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getReadcount() {
        return readcount;
    }

    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }

    public String getSharecount() {
        return sharecount;
    }

    public void setSharecount(String sharecount) {
        this.sharecount = sharecount;
    }

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }
}
