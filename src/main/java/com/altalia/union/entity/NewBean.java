/*
 * Holds one display item as twelve strings: section, class, id, text, picture and page links, a
 * title, a video link, a creation date, two counters and a show flag. It has the same fields as
 * BannerEntity in a different order. Neither type extends the other, so converting between them
 * means copying each property.
 */
package com.altalia.union.entity;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the runtime computes one from the fields and methods, so
 * any change to them breaks reading copies serialized earlier.
 */
public class NewBean implements Serializable {
    private String section;
    private String disclass;
    private String id;
    private String disstr;
    private String picurl;
    private String wxurl;
    private String wxtitle;
    private String videourl;
    private String create_date;
    private String readcount;
    private String sharecount;
    private String isshow;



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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getWxtitle() {
        return wxtitle;
    }

    public void setWxtitle(String wxtitle) {
        this.wxtitle = wxtitle;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    /**
     * Returns the stored text without parsing or a default, so an unset count is null, not zero.
     */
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
