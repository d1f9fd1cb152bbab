/*
 * A Serializable holder for share content: a title, a description, an optional image URL and a
 * target URL.
 */
package com.zenvonex.dlm.business.dialog.pojo;

import java.io.Serializable;

public class ShareData implements Serializable {
    /**
     * Fixed so that instances serialized before a compatible change to this class still
     * deserialize.
     */
    private static final long serialVersionUID = 7770220215050522572L;
    /**
     * The fields are public and mutable, so each getter returns whatever was last assigned
     * directly.
     */
    public String shareTitle;//标题
    public String shareDescribe;//描述
    public String shareImgUrl;//图片
    public String shareUrl;

    /**
     * Leaves shareImgUrl null, so callers of getShareImgUrl must handle that.
     */
    public ShareData(String shareTitle, String shareDescribe, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareDescribe = shareDescribe;
        this.shareUrl = shareUrl;
    }

    public ShareData(String shareTitle, String shareDescribe, String shareImgUrl, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareDescribe = shareDescribe;
        this.shareImgUrl = shareImgUrl;
        this.shareUrl = shareUrl;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
