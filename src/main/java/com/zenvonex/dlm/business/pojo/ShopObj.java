/*
 * Holds a shop's data as public strings. Getters exist for id, image URL, name and type, and
 * setters for id, image URL and name; shop_lebel and shop_level have no accessors and are
 * reachable only as fields.
 */
package com.zenvonex.dlm.business.pojo;

import java.io.Serializable;

public class ShopObj implements Serializable {

    private static final long serialVersionUID = 3983831001885239434L;
    public String shop_id;
    public String shop_img_url;
    public String shop_lebel;
    public String shop_level;
    public String shop_name;
    public String shop_type;

    public String getShopId() {
        return this.shop_id;
    }

    public String getShopImgUrl() {
        return this.shop_img_url;
    }

    public String getShopName() {
        return this.shop_name;
    }

    public String getShopType() {
        return this.shop_type;
    }

    public void setShopId(String shopId) {
        this.shop_id = shopId;
    }

    public void setShopImgUrl(String shop_img_url) {
        this.shop_img_url = shop_img_url;
    }

    public void setShopName(String shopName) {
        this.shop_name = shopName;
    }
}
