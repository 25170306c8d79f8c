/*
 * Holds eight string fields that describe one material slot, stored and returned unchanged.
 * Because docindex, maxlength and ismust arrive as text, any ordering, limit or required check has
 * to parse them first.
 */
package com.altalia.union.entity;

import java.io.Serializable;

public class Rescuestyle implements Serializable {
    private String id ;//对应受助项目编号
    private String rescuestyle ;//对应项目内容
    private String dockind ;//证明材料编号
    /**
     * As text, "10" sorts before "9", so ordering by docindex needs a numeric parse.
     */
    private String docindex ;//资料顺序
    private String maxlength ;//长度限制
    /**
     * Kept as a String here, while Resucekey holds its ismust as an int, so the two flags need
     * converting before they can be compared.
     */
    private String ismust ;//是否必填

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRescuestyle() {
        return rescuestyle;
    }

    public void setRescuestyle(String rescuestyle) {
        this.rescuestyle = rescuestyle;
    }

    public String getDockind() {
        return dockind;
    }

    public void setDockind(String dockind) {
        this.dockind = dockind;
    }

    public String getDocindex() {
        return docindex;
    }

    public void setDocindex(String docindex) {
        this.docindex = docindex;
    }

    public String getMaxlength() {
        return maxlength;
    }

    public void setMaxlength(String maxlength) {
        this.maxlength = maxlength;
    }

    public String getIsmust() {
        return ismust;
    }

    public void setIsmust(String ismust) {
        this.ismust = ismust;
    }

    public String getDemourl() {
        return demourl;
    }

    public void setDemourl(String demourl) {
        this.demourl = demourl;
    }

    /**
     * Declared after the accessors that use it; Java resolves fields regardless of declaration
     * order, so its position has no effect.
     */
    private String demourl ;//样例图示中样图的连接

    private String imageUrl ;//前端需要显示的图标的链接

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
