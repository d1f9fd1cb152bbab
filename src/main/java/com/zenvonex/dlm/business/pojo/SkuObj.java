/*
 * Describes one product, with its prices, coupons, tags, shop and links, as public fields. Getters
 * return the fields directly, except getIsMarked, which turns the int flag into a boolean, and
 * getMinPrice and getPrice, which replace null with "0". isEmpty treats a product lacking an id or
 * name as empty, and only a few fields have setters.
 */
package com.zenvonex.dlm.business.pojo;

import app.util.StringUtils;

import java.io.Serializable;
import java.util.List;

import sku.SkuItem;

/**
 * 商品SKU
 */
public class SkuObj implements Serializable, SkuItem {

    private static final long serialVersionUID = -1747615385194251703L;

    public List<String> activity_tags;
    public String best_coupon;
    public String coupon_url;
    public List<CouponObj> coupons;
    public String detail_url;
    public String discount_info;
    public String good_comments_rate;
    public String head_tag;
    public String image;
    public List<String> image_list;
    public int is_marked;
    public String jump_url;
    public String min_price;
    public String price;
    public String rec_reason;
    public String sales_num;
    public String search_id;
    public List<String> service_tags;
    public ShopObj shop;
    public String site;
    public String site_name;
    public String sku_id;
    public String sku_name;
    public List<String> tags;

    /**
     * Returns the same literal as serialVersionUID.
     */
    public static long getSerialVersionUID() {
        return -1747615385194251703L;
    }

    public List<String> getActivityTags() {
        return activity_tags;
    }

    public String getBestCoupon() {
        return best_coupon;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public List<CouponObj> getCoupons() {
        return coupons;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public String getDiscountInfo() {
        return discount_info;
    }

    public String getGoodCommentsRate() {
        return good_comments_rate;
    }

    public String getHeadTag() {
        return head_tag;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    /**
     * Only the value 1 counts as marked; 0 and 2 both give false.
     */
    public boolean getIsMarked() {
        return is_marked == 1;
    }

    public String getJumpUrl() {
        return jump_url;
    }

    public String getMinPrice() {
        // A null min_price is replaced by "0" and stored, so after the first call the field itself
        // is no longer null.
        if (min_price == null) {
            min_price = "0";
        }
        return min_price;
    }

    public String getPrice() {
        // As in getMinPrice, null becomes "0" and is kept in the field.
        if (price == null) {
            price = "0";
        }
        return price;
    }

    public String getRecReason() {
        return rec_reason;
    }

    public String getSalesNum() {
        return sales_num;
    }

    public String getSearchId() {
        return search_id;
    }

    public List<String> getServiceTags() {
        return service_tags;
    }

    public ShopObj getShop() {
        return shop;
    }

    public String getSite() {
        return site;
    }

    public String getSiteName() {
        return site_name;
    }

    public String getSkuId() {
        return sku_id;
    }

    public String getSkuName() {
        return sku_name;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * True when either the id or the name is empty; sku_id "123" with an empty sku_name gives
     * true, and both must be non-empty for false.
     */
    public boolean isEmpty() {
        return StringUtils.isEmpty(sku_id) || StringUtils.isEmpty(sku_name);
    }

    public void setActivityTags(List<String> activityTags) {
        this.activity_tags = activityTags;
    }

    /**
     * Takes the raw int, so only setIsMarked(1) makes getIsMarked return true.
     */
    public void setIsMarked(int isMarked) {
        this.is_marked = isMarked;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jump_url = jumpUrl;
    }

    public void setSalesNum(String num) {
        this.sales_num = num;
    }

    public void setServiceTags(List<String> srvTags) {
        this.service_tags = srvTags;
    }

    public void setShop(ShopObj shop) {
        this.shop = shop;
    }
}
