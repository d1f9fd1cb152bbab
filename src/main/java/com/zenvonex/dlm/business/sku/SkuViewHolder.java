/*
 * Row holder for one SKU: it looks up its child views once, fills them from the SkuObj in a
 * SkuListItem, and reacts to mark events and edit mode. bind keeps the SkuObj in sku, so
 * onSkuChanged can later set its marked flag when the event's skuId and site match. bind skips any
 * child view that is null. The price view is struck through and is shown with its prefix only when
 * it exceeds minPrice. setEditMode and setChecked drive the checkbox from the adapter.
 */
package com.zenvonex.dlm.business.sku;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.list.ListItem;
import app.list.ListViewHolder;
import app.span.RoundedLabelSpan;
import app.util.CollectionUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

import common.DimenUtils;
import ui.ToastUtils;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.sys.Application;
import com.zenvonex.dlm.business.pojo.ShopObj;
import com.zenvonex.dlm.business.pojo.SkuObj;
import com.zenvonex.dlm.business.view.Tags;

import java.util.ArrayList;
import java.util.List;

public final class SkuViewHolder extends ListViewHolder implements SkuChangeListener, EditableItem {
    public ImageView singleImage;
    public TextView title;
    public Tags tags;
    public TextView minPrice;
    public TextView pricePrefix;
    public TextView price;
    public TextView bestCoupon;
    public TextView recReason;
    public TextView site;
    public TextView salesNum;
    public ImageView checkbox;

    /**
     * Set only by bind and kept until the next successful bind. markSku writes to this object
     * itself.
     */
    public SkuObj sku;

    public SkuViewHolder(View itemView) {
        super(itemView);
        singleImage = itemView.findViewById(R.id.singleImage);
        this.title = itemView.findViewById(R.id.title);
        this.tags = itemView.findViewById(R.id.tags);
        this.minPrice = itemView.findViewById(R.id.minPrice);
        this.pricePrefix = itemView.findViewById(R.id.pricePrefix);
        this.price = itemView.findViewById(R.id.price);
        this.bestCoupon = itemView.findViewById(R.id.bestCoupon);
        this.recReason = itemView.findViewById(R.id.recReason);
        this.site = itemView.findViewById(R.id.site);
        this.salesNum = itemView.findViewById(R.id.salesNum);
        this.checkbox = itemView.findViewById(R.id.checkbox);
        // The strike-through flag is ORed in so the view's existing paint flags are kept.
        if (price != null && price.getPaint() != null) {
            price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Matches on both skuId and site, so the same skuId from another site is left alone. Does
     * nothing before the first bind, and changes only the data flag; no view is redrawn here.
     */
    public final void markSku(boolean isMarked, MarkEvent event) {
        if (this.sku == null) {
            return;
        }
        if (StringUtils.isEqual(sku.getSkuId(), event.skuId) && StringUtils.isEqual(sku.getSite(), event.site)) {
            Log.i("markOrUnMark", "toMark:" + isMarked + " skuId:" + event.skuId + " site:" + event.site, null);
            // Stored as 1 for marked and 0 for unmarked.
            sku.setIsMarked(isMarked ? 1 : 0);
        }
    }

    @Override
    public void bind(ListItem<?> item) {
        // A non-SkuListItem or a null SkuObj returns early, leaving the views and sku from the
        // previous bind in place.
        if (!(item instanceof SkuListItem)) {
            return;
        }
        SkuObj sku = ((SkuListItem) item).data;
        if (sku == null) {
            return;
        }
        this.sku = sku;
        //singleImage
        if (this.singleImage != null) {
            ToastUtils.loadImage(singleImage, sku.getImage(), this.singleImage);
        }
        //title
        if (this.title != null) {
            Typeface typeface = DimenUtils.getTypeface();
            final List<RoundedLabelSpan> spans = new ArrayList<>();
            StringBuilder value = new StringBuilder();
            // With a head tag, a single space is put in front of the name for the label span to
            // cover.
            if (!StringUtils.isEmpty(sku.getHeadTag())) {
                value.append(" ");
                RoundedLabelSpan span = new RoundedLabelSpan(Application.getInstance(), R.color.red_text_color,
                        sku.getHeadTag());
                if (typeface != null) {
                    span.textPaint.setTypeface(typeface);
                }
                spans.add(span);
            }
            value.append(sku.getSkuName());
            SpannableString spannableString = new SpannableString(value.toString());
            // Span i covers character i, so the one head-tag span sits on the inserted space at
            // index 0. Example: head tag "New" and name "Shoes" give " Shoes" with the label drawn
            // over index 0 to 1. With no head tag the list is empty and no span is set.
            for (int i = 0; i < spans.size(); i++) {
                spannableString.setSpan(spans.get(i), i, i + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            this.title.setText(spannableString);
        }
        //minPrice
        if (this.minPrice != null) {
            this.minPrice.setText(sku.getMinPrice());
        }
        //price
        float discount = DimenUtils.parseFloat(sku.getPrice(), 0) - DimenUtils.parseFloat(sku.getMinPrice(), 0);
        if (StringUtils.isEmpty(sku.getPrice()) || StringUtils.isEqual(sku.getPrice(), "0")
                || discount <= 0) {
            if (this.pricePrefix != null) {
                this.pricePrefix.setVisibility(View.GONE);
            }
            if (this.price != null) {
                this.price.setVisibility(View.GONE);
            }
        } else {
            if (this.pricePrefix != null) {
                this.pricePrefix.setVisibility(View.VISIBLE);
            }
            if (this.price != null) {
                this.price.setVisibility(View.VISIBLE);
            }
        }
        if (this.price != null) {
            // The text is set whether or not the view was hidden above.
            this.price.setText(sku.getPrice());

        }
        //sku.bestCoupon
        if (StringUtils.isEmpty(sku.getBestCoupon())) {
            if (this.bestCoupon != null) {
                this.bestCoupon.setVisibility(View.GONE);
            }
        } else {
            if (this.bestCoupon != null) {
                this.bestCoupon.setVisibility(View.VISIBLE);
            }
            String couponValue = sku.getBestCoupon();
            if (this.bestCoupon != null) {
                this.bestCoupon.setText(couponValue);
            }
        }
        //sku.recReason
        if (StringUtils.isEmpty(sku.getRecReason())) {
            if (this.recReason != null) {
                this.recReason.setVisibility(View.GONE);
            }
        } else {
            if (this.recReason != null) {
                this.recReason.setVisibility(View.VISIBLE);
            }
            String recReason = sku.getRecReason();
            if (this.recReason != null) {
                this.recReason.setText(recReason);
            }
        }
        //tags
        if (CollectionUtils.isEmpty(sku.getTags())) {
            if (this.tags != null) {
                this.tags.setVisibility(View.GONE);
            }
        } else {
            if (this.tags != null) {
                this.tags.setVisibility(View.VISIBLE);
            }
            if (this.tags != null) {
                this.tags.setData(sku.getTags());
            }
        }
        // Example: siteName "A" and shopName "B" give "A | B". A null siteName gives just "B" with
        // no separator, and a null or empty shop name leaves just "A".
        StringBuilder siteAndShop = new StringBuilder().append(sku.getSiteName() == null ? "" : sku.getSiteName());
        ShopObj shop = sku.getShop();
        if (shop != null) {
            String shopName = shop.getShopName();
            if (shopName != null && shopName.length() != 0) {
                if (siteAndShop.length() > 0) {
                    siteAndShop.append(" | ");
                }
                siteAndShop.append(shop.getShopName());
            }
        }
        //siteAndShop -> siteName | shopName
        if (this.site != null) {
            this.site.setText(siteAndShop);
        }
        //salesNum
        if (this.salesNum != null) {
            this.salesNum.setText(sku.getSalesNum());
        }
    }

    @Override
    public void setEditMode(boolean show) {
        ViewUtils.setVisible(this.checkbox, show);
    }

    @Override
    public void onSkuChanged(MarkEvent event) {
        // Type 0 marks and type 1 unmarks the matching SKU; any other type is ignored.
        switch (event.type) {
            case 0:
                markSku(true, event);
                break;
            case 1:
                markSku(false, event);
                break;
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Picks the filled or empty checkbox drawable; the image is set only when the checkbox
        // view exists.
        int res = checked ? R.drawable.check_box_checked : R.drawable.check_box;
        if (this.checkbox != null) {
            this.checkbox.setImageResource(res);
        }

    }
}
