/*
 * Shows the shop section of the product detail page. The constructor inflates the card layout into
 * itself, looks up its child views and styles the two tag rows, and setData then fills them from a
 * SkuObj. setData hides the whole card when the sku has no shop or the shop name is empty.
 * Otherwise each row (site name, shop image, shop name, activity tags, service tags, shop type) is
 * shown or hidden on its own, depending on whether its value is empty.
 */
package com.zenvonex.dlm.business.skudetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.pojo.ShopObj;
import com.zenvonex.dlm.business.pojo.SkuObj;
import com.zenvonex.dlm.business.view.Tags;

import ui.ToastUtils;

import app.util.CollectionUtils;
import app.util.StringUtils;

/**
 * 详情页面的店铺信息区域
 */
public class ShopCard extends FrameLayout {

    /**
     * These are set in the constructor; findViewById returns null when the inflated layout has no
     * view with the given id.
     */
    public TextView siteNameView;
    public ImageView shopImageView;
    public TextView shopNameView;
    public TextView shopTypeView;

    /**
     * Each tag list is paired with an area view: setData shows or hides the area, while the tag
     * list itself only receives the data.
     */
    public Tags activityTags;
    public View activityTagsArea;
    public Tags serviceTags;
    public View serviceTagsArea;

    public ShopCard(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Because attachToRoot is true, the layout's views become children of this card, and the
        // findViewById calls below search among them.
        LayoutInflater.from(context).inflate(R.layout.view_shop_card_layout, this, true);
        siteNameView = findViewById(R.id.siteName);
        shopImageView = findViewById(R.id.shopImg);
        shopNameView = findViewById(R.id.shopName);
        shopTypeView = findViewById(R.id.shopType);
        TextView downloadCouponView = findViewById(R.id.shopCoupon);

        activityTags = findViewById(R.id.activityTags);
        activityTagsArea = findViewById(R.id.activityTagsArea);

        serviceTags = findViewById(R.id.serviceTags);
        serviceTagsArea = findViewById(R.id.serviceTagsArea);

        // The rows are styled once here, red for activity tags and blue for service tags; setData
        // only supplies the tags.
        activityTags.setBackgroundResId(R.drawable.shape_bg_detail_activity_tag);
        activityTags.setTextColorResId(R.color.red_text_color);

        serviceTags.setBackgroundResId(R.drawable.shape_bg_detail_service_tag);
        serviceTags.setTextColorResId(R.color.blue);
    }

    /**
     * skuObj must not be null, since getShop is called on it straight away. Every section sets its
     * visibility in both branches, so a second call with another sku hides rows that the new data
     * leaves empty instead of keeping the earlier values.
     */
    public void setData(SkuObj skuObj) {
        // On this path the whole card is hidden and no row is touched, so the rows keep whatever
        // state the last shown sku left in them.
        if (skuObj.getShop() == null || StringUtils.isEmpty(skuObj.getShop().getShopName())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            // 获取店铺信息
            ShopObj shopObj = skuObj.getShop();

            // 来源站点
            if (StringUtils.isEmpty(skuObj.getSiteName())) {
                if (siteNameView != null) {
                    siteNameView.setVisibility(GONE);
                }
            } else {
                if (siteNameView != null) {
                    siteNameView.setVisibility(VISIBLE);
                }
                if (siteNameView != null) {
                    siteNameView.setText(skuObj.getSiteName());
                }
            }

            // 店铺头像
            if (StringUtils.isEmpty(shopObj.getShopImgUrl())) {
                // The image is loaded only when a URL is present; an empty URL hides the view
                // instead.
                if (shopImageView != null) {
                    shopImageView.setVisibility(GONE);
                }
            } else {
                if (shopImageView != null) {
                    shopImageView.setVisibility(VISIBLE);
                }
                ToastUtils.loadImage(shopImageView,
                        shopObj.getShopImgUrl(), shopImageView);
            }

            // 店铺名称
            if (StringUtils.isEmpty(shopObj.getShopName())) {
                if (shopNameView != null) {
                    shopNameView.setVisibility(GONE);
                }
            } else {
                if (shopNameView != null) {
                    shopNameView.setVisibility(VISIBLE);
                }
                if (shopNameView != null) {
                    shopNameView.setText(shopObj.getShopName());
                }
            }

            // 活动标签
            if (CollectionUtils.isEmpty(skuObj.getActivityTags())) {
                // When CollectionUtils.isEmpty finds no tags, the surrounding area is hidden, not
                // just the tag view, so the row's frame disappears too.
                if (activityTagsArea != null) {
                    activityTagsArea.setVisibility(GONE);
                }
            } else {
                if (activityTagsArea != null) {
                    activityTagsArea.setVisibility(VISIBLE);
                }
                activityTags.setData(skuObj.getActivityTags());
            }

            // 售后服务标签
            if (CollectionUtils.isEmpty(skuObj.getServiceTags())) {
                if (serviceTagsArea != null) {
                    serviceTagsArea.setVisibility(GONE);
                }
            } else {
                if (serviceTagsArea != null) {
                    serviceTagsArea.setVisibility(VISIBLE);
                }
                serviceTags.setData(skuObj.getServiceTags());
            }

            // 店铺类型
            if (StringUtils.isEmpty(shopObj.getShopType())) {
                if (shopTypeView != null) {
                    shopTypeView.setVisibility(GONE);
                }
            } else {
                if (shopTypeView != null) {
                    shopTypeView.setVisibility(VISIBLE);
                }
                if (shopTypeView != null) {
                    shopTypeView.setText(shopObj.getShopType());
                }
            }
        }
    }
}
