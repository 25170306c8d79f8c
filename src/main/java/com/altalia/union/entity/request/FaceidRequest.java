/*
 * Body for ID card recognition. It has setters only: set both the image address and the card side
 * before sending.
 */
package com.altalia.union.entity.request;

import java.io.Serializable;

/**
 * 身份证识别请求
 */
public class FaceidRequest implements Serializable {
    private String imgurl;//身份证图片地址
    private String cardSide;//"FRONT"为正面，"BACK"为反面

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setCardSide(String cardSide) {
        this.cardSide = cardSide;
    }
}
