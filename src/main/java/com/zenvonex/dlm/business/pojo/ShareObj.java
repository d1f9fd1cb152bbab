/*
 * Describes what to share: a title, description, image URL, target URL and channel list. Instances
 * come from the no-argument constructor or from the two field-setting constructors, none of which
 * sets share_types. getShareImgUrl turns a relative image path into an absolute one.
 */
package com.zenvonex.dlm.business.pojo;

import app.util.StringUtils;

import config.ApiConfig;

import java.io.Serializable;
import java.util.List;

public class ShareObj implements Serializable {
    private static final long serialVersionUID = 966712226019263598L;

    /**
     * 分享标题
     */
    public String share_title;

    /**
     * 分享描述
     */
    public String share_describe;

    /**
     * 分享图片
     */
    public String share_img_url;

    /**
     * 分享URL
     */
    public String share_url;

    /**
     * 分享渠道
     */
    public List<String> share_types;

    public ShareObj() {
    }

    public ShareObj(String share_title, String share_describe, String share_img_url, String share_url) {
        this.share_title = share_title;
        this.share_describe = share_describe;
        this.share_img_url = share_img_url;
        this.share_url = share_url;
    }

    /**
     * Leaves share_img_url null, so getShareImgUrl returns null until setShareImgUrl is called.
     */
    public ShareObj(String share_title, String share_describe, String share_url) {
        this.share_title = share_title;
        this.share_describe = share_describe;
        this.share_url = share_url;
    }

    public String getShareDescribe() {
        return share_describe;
    }

    /**
     * A path starting with "/" gets ApiConfig.baseUrl prepended, and the result is written back to
     * the field; for example, "/img/a.png" becomes baseUrl + "/img/a.png". Values that are empty
     * or don't start with "/" are returned unchanged.
     */
    public String getShareImgUrl() {
        if (!StringUtils.isEmpty(share_img_url) && share_img_url.indexOf("/") == 0) {
            share_img_url = ApiConfig.baseUrl + share_img_url;
        }
        return share_img_url;
    }

    public String getShareTitle() {
        return share_title;
    }

    public List<String> getShareTypes() {
        return share_types;
    }

    public String getShareUrl() {
        return share_url;
    }

    public void setShareImgUrl(String share_img_url) {
        this.share_img_url = share_img_url;
    }
}
