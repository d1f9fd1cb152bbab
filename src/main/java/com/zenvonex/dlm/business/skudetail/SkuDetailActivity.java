/*
 * Shows the product detail page for a SkuObj passed in the launching Intent. onCreate reads that
 * sku and closes the page if it is absent, then wires views and listeners. It draws the page at
 * once from that object through bindSkuData, then asks the server for the full detail with a
 * request built from the sku's non-empty fields. bindSkuData fills the image pager, title, prices,
 * savings text, sales count, mark button and shop card. Between onCreate and onDestroy the page
 * also follows mark changes from the shared SkuMarkHelper, and as the HeaderScrollPager's scroll
 * callback it fades the title bar title as the content scrolls.
 */
package com.zenvonex.dlm.business.skudetail;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.base.view.HeaderContainer;
import com.zenvonex.dlm.base.view.HeaderScrollPager;
import com.zenvonex.dlm.base.view.widget.measureback.MeasureBackLinearLayout;
import com.zenvonex.dlm.business.pojo.SkuDetailResultData;
import com.zenvonex.dlm.business.pojo.SkuObj;
import com.zenvonex.dlm.business.sku.SkuListAdapter;
import com.zenvonex.dlm.business.structure.my.sub.mark.AbsMarkHelper;
import com.zenvonex.dlm.business.structure.my.sub.mark.SkuMarkHelper;

import base.BaseActivity;

import app.util.CollectionUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

import app.shop.SkuDetailApi;
import app.shop.SkuDetailCallback;

import common.DimenUtils;

import detail.BackClickListener;
import detail.BottomButtonListener;
import detail.DirectLinkClickListener;
import detail.ImagePagerAdapter;
import detail.MeasureBackListener;
import detail.PageChangeCallback;
import detail.ShareClickListener;
import detail.SkuDetailFailureCallback;
import detail.SkuDetailSuccessCallback;

import app.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情页面
 */
public class SkuDetailActivity extends BaseActivity implements HeaderScrollPager.ScrollCallback {

    /**
     * This is the sku taken from the Intent; markListener later updates its mark state in place.
     */
    public SkuObj sku;
    public SkuDetailResultData skuDetailResult;

    public SkuListAdapter recommendAdapter;

    // 标题栏
    public ImageView backButton;
    public View titleBarSpace;
    public View titleBarTopSpace;
    public TextView titleBarTitleView;
    /**
     * It is read once when the class loads and shared by every instance; onScrolled uses it as the
     * scroll distance over which the title fades out.
     */
    public static int titleBarHeight = DimenUtils.getDimensionPixelSize(R.dimen.title_bar_height);

    // 顶部图片
    public ViewPager2 headerImagePager;
    public TextView headerImageIndexView;
    public ImagePagerAdapter imagePagerAdapter;
    /**
     * This is the zero-based position of the shown header image, and updateImageIndex adds one for
     * display. This class never writes it after initialization; it is public, so it can be set
     * from outside before updateImageIndex runs.
     */
    public int currentImageIndex = 0;

    // 商品标题、价格等信息
    public View recommendedTitleArea;
    public TextView skuTitleView;
    public TextView minPriceView;
    public TextView priceView;
    public TextView priceDescView;
    public TextView discountView;
    public TextView salesNumView;

    // 店铺信息卡片
    public ShopCard shopCard;

    // 店铺卷、店铺信息、收藏和分享
    public MeasureBackLinearLayout bottomButtonArea;
    public TextView shareButton;
    public TextView directLinkView;
    public HeaderContainer headerContainer;
    public RecyclerView pageList;
    public Space bottomSpace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // Reading the Serializable extra is wrapped, so any error while unpacking it leaves
            // sku null, and the check below turns that into closing the page.
            try {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    sku = (SkuObj) bundle.getSerializable("sku_obj_key");
                }
            } catch (Throwable e) {
                Log.getStackTraceString(e);
            }
        }

        // finish is called before setContentView, so no view field is set on this path; the return
        // keeps the rest of onCreate from using them.
        if (sku == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_sku_detail);

        backButton = findViewById(R.id.backButton);

        titleBarSpace = findViewById(R.id.titleBarSpace);
        titleBarTopSpace = findViewById(R.id.titleBarTopSpace);
        titleBarTitleView = findViewById(R.id.titleBarTitle);

        headerImagePager = findViewById(R.id.headerImageViewPager);
        headerImageIndexView = findViewById(R.id.headerImageIndex);

        pageList = findViewById(R.id.page_list);
        recommendedTitleArea = findViewById(R.id.recommendedTitleArea);

        skuTitleView = findViewById(R.id.skuTitle);
        minPriceView = findViewById(R.id.minPrice);
        priceView = findViewById(R.id.price);
        priceDescView = findViewById(R.id.priceDesc);
        discountView = findViewById(R.id.discount);
        salesNumView = findViewById(R.id.salesNum);

        shopCard = findViewById(R.id.shopCard);

        headerContainer = findViewById(R.id.headerLayout);
        bottomSpace = findViewById(R.id.bottomSpace);
        bottomButtonArea = findViewById(R.id.bottomButtonArea);

        ((HeaderScrollPager) findViewById(R.id.pageContent)).setScrollCallback(this);

        shareButton = findViewById(R.id.shareButton);
        directLinkView = findViewById(R.id.directLink);

        ViewUtils.setFakeBold(skuTitleView);
        ViewUtils.setFakeBold(minPriceView);
        // 原价加删除线
        if (priceView != null) {
            TextPaint p = priceView.getPaint();
            if (p != null) {
                // OR-ing in the strike-through flag keeps every paint flag already set on the
                // view.
                priceView.setPaintFlags(priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // The spacer above the title bar and the top margin of titleBarSpace both take the status
        // bar height, so the title bar content sits below the status bar. The margin is only
        // changed when the view's layout params support margins.
        ViewUtils.setLayoutHeight(titleBarTopSpace, DeviceUtils.getStatusBarHeight(this));
        int statusBarHeight = DeviceUtils.getStatusBarHeight(this);
        if (titleBarSpace != null) {
            ViewGroup.LayoutParams layoutParams = titleBarSpace.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = statusBarHeight;
                titleBarSpace.setLayoutParams(layoutParams);
            }
        }

        statusBarState = DeviceUtils.StatusBarState.Light;
        ViewUtils.setThrottledClickListener(backButton, new BackClickListener(this));
        ViewUtils.setThrottledClickListener(shareButton, new ShareClickListener(this));
        ViewUtils.setThrottledClickListener(directLinkView, new DirectLinkClickListener(this));
        if (bottomButtonArea != null) {
            bottomButtonArea.setMeasureBack(new MeasureBackListener(this));
        }
        ViewUtils.setThrottledClickListener(bottomButtonArea, new BottomButtonListener(this));
        headerImagePager.registerOnPageChangeCallback(new PageChangeCallback(this));

        // Both adapters are attached before bindSkuData runs, because bindSkuData writes
        // imagePagerAdapter.images and notifies it, and updateImageIndex reads its item count.
        imagePagerAdapter = new ImagePagerAdapter();
        headerImagePager.setAdapter(imagePagerAdapter);

        recommendAdapter = new SkuListAdapter(pageList);
        pageList.setAdapter(recommendAdapter);

        // The page is drawn straight away from the Intent's sku; the request below then fetches
        // the full detail, and its result goes to the success and failure callbacks built with
        // this activity.
        bindSkuData(sku);

        if (sku != null) {
            SkuDetailSuccessCallback onSuccess = new SkuDetailSuccessCallback(this);
            SkuDetailFailureCallback onFailure = new SkuDetailFailureCallback(this);
            String site = sku.getSite();
            String skuId = sku.getSkuId();
            String skuName = sku.getSkuName();
            String detailUrl = sku.getDetail_url();
            String couponUrl = sku.getCoupon_url();
            SkuDetailApi skuDetailApi = RetrofitManager.retrofit.create(SkuDetailApi.class);

            // 只带上非空的请求参数
            HashMap<String, String> params = new HashMap<>();
            if (site != null && site.length() != 0) {
                params.put("site", site);
            }
            if (skuId != null && skuId.length() != 0) {
                params.put("sku_id", skuId);
            }
            if (skuName != null && skuName.length() != 0) {
                params.put("sku_name", skuName);
            }
            if (detailUrl != null && detailUrl.length() != 0) {
                params.put("detail_url", detailUrl);
            }
            if (couponUrl != null && couponUrl.length() != 0) {
                params.put("coupon_url", couponUrl);
            }
            String searchId = sku.getSearchId();
            if (searchId != null && searchId.length() != 0) {
                params.put("search_id", sku.getSearchId());
            }
            // Retrofit's enqueue runs the call asynchronously, and SkuDetailCallback is built from
            // both callbacks to receive the outcome.
            skuDetailApi.fetchDetail(params).enqueue(new SkuDetailCallback(onSuccess, onFailure));
        }

        // The listener is registered only when onCreate gets this far, and onDestroy removes it,
        // so the shared helper stops calling into this page once the page is destroyed.
        SkuMarkHelper.getInstance().addListener(markListener);
    }

    @Override
    public void onDestroy() {
        SkuMarkHelper.getInstance().removeListener(markListener);
        super.onDestroy();
    }

    /**
     * Shows a one-based position over the adapter's item count: with currentImageIndex 0 and five
     * images the text is "1/5".
     */
    public final void updateImageIndex() {
        int index = currentImageIndex + 1;
        int total = imagePagerAdapter.getItemCount();
        String indicatorText = String.format("%d/%d", index, total);

        if (headerImageIndexView != null) {
            headerImageIndexView.setText(indicatorText);
        }
    }

    /**
     * It is kept in a field so that onDestroy removes the same instance that onCreate added.
     */
    public AbsMarkHelper.MarkListener<SkuObj> markListener = new AbsMarkHelper.MarkListener<SkuObj>() {
        @Override
        public void onResult(SkuObj skuObj) {
            // Only changes for the same sku id and the same site matter. This page's own sku
            // takes the new mark state and the button is redrawn from it.
            if (skuObj != null && sku != null
                    && StringUtils.isEqual(sku.getSkuId(), skuObj.getSkuId())
                    && StringUtils.isEqual(sku.getSite(), skuObj.getSite())) {
                sku.setIsMarked(skuObj.getIsMarked() ? 1 : 0);
                updateFocusButton(sku);
            }
        }
    };

    /**
     * Looks the button up on each call and picks its background, text and text colour from the
     * sku's mark state. A marked sku gets the red background with white text; an unmarked one gets
     * the light gray background with R.color.six_six_text_color.
     */
    public void updateFocusButton(SkuObj skuObj) {
        TextView focusButton = findViewById(R.id.focusButton);
        int textColor = R.color.white;
        if (skuObj.getIsMarked()) {
            focusButton.setBackgroundResource(R.drawable.red_text_color_bg_with_round_corner);
            if (focusButton != null) {
                focusButton.setText(R.string.focused);
            }
            textColor = R.color.white;
        } else {
            focusButton.setBackgroundResource(R.drawable.light_gray_text_color_round_corner);
            if (focusButton != null) {
                focusButton.setText(R.string.focus_on);
            }
            textColor = R.color.six_six_text_color;
        }
        ViewUtils.setTextColorRes(focusButton, textColor);
    }

    /**
     * Does nothing for a null sku; otherwise every part of the header section is rewritten from
     * skuObj, so it can be called again with newer data.
     */
    public final void bindSkuData(SkuObj skuObj) {
        if (skuObj != null) {
            List<String> images = skuObj.getImage_list();
            // When the sku has no image list but has a single image, that image becomes a one-item
            // list so the pager still shows it. Otherwise the image list is used as it is, even
            // when empty.
            if (CollectionUtils.isEmpty(images) && !StringUtils.isEmpty(skuObj.getImage())) {
                images = new ArrayList<>();
                images.add(skuObj.getImage());
            }
            imagePagerAdapter.images = images;
            imagePagerAdapter.notifyDataSetChanged();

            if (skuTitleView != null) {
                skuTitleView.setText(skuObj.getSkuName());
            }
            String minPriceText = String.valueOf(skuObj.getMinPrice());
            if (minPriceView != null) {
                minPriceView.setText(minPriceText);
            }

            // Both price strings are parsed with 0 passed as the fallback value, and their
            // difference decides whether an original price is shown.
            float supPrice = DimenUtils.parseFloat(skuObj.getPrice(), 0) - DimenUtils.parseFloat(skuObj.getMinPrice(), 0);

            // The original price, savings text and discount are hidden when both price strings are
            // equal or when the original price is below the minimum. For example, price "50" with
            // minPrice "60" gives -10 and hides them.
            if (StringUtils.isEqual(skuObj.getMinPrice(), skuObj.getPrice())
                    || supPrice < 0) {
                if (priceView != null) {
                    priceView.setVisibility(View.GONE);
                }
                if (priceDescView != null) {
                    priceDescView.setVisibility(View.GONE);
                }
                if (discountView != null) {
                    discountView.setVisibility(View.GONE);
                }
            } else {
                if (priceView != null) {
                    priceView.setVisibility(View.VISIBLE);
                }
                if (priceDescView != null) {
                    priceDescView.setVisibility(View.VISIBLE);
                }
                if (discountView != null) {
                    discountView.setVisibility(View.VISIBLE);
                }

                String priceText = String.valueOf(skuObj.getPrice());
                if (priceView != null) {
                    priceView.setText(priceText);
                }

                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append("约省");

                // The span starts after "约省" (index 2) and is set before "元" is appended. With
                // SPAN_INCLUSIVE_EXCLUSIVE, text added at the span's end stays outside it, so only
                // the number turns red.
                int priceIndex = spannableString.length();

                supPrice = DimenUtils.parseFloat(skuObj.getPrice(), 0) - DimenUtils.parseFloat(skuObj.getMinPrice(), 0);
                float save = supPrice < 0 ? 0 : supPrice;
                // 保留两位小数
                save = Math.round(save * 100f) / 100f;

                spannableString.append(String.valueOf(save));

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_text_color));
                spannableString.setSpan(foregroundColorSpan, priceIndex, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                spannableString.append("元");
                if (priceDescView != null) {
                    priceDescView.setText(spannableString);
                }

                // Discount visibility is decided again here, so an empty discount hides it even
                // though it was made visible above. A discount of "8.5" is shown as "8.5折".
                if (StringUtils.isEmpty(skuObj.getDiscountInfo())) {
                    if (discountView != null) {
                        discountView.setVisibility(View.GONE);
                    }
                } else {
                    if (discountView != null) {
                        discountView.setVisibility(View.VISIBLE);
                    }
                    String discountText = String.format("%s折", skuObj.getDiscountInfo());
                    if (discountView != null) {
                        discountView.setText(discountText);
                    }
                }
            }


            if (salesNumView != null) {
                salesNumView.setText(skuObj.getSalesNum());
            }

            // This runs after the adapter has its new images, so the indicator's total matches the
            // pager.
            updateImageIndex();

            updateFocusButton(skuObj);

            // The shop card decides from the same sku whether to show itself.
            shopCard.setData(skuObj);
        }
    }

    /**
     * Dragging needs no reaction on this page; onScrolled is the only scroll callback here that
     * changes anything.
     */
    @Override
    public void onDragged(boolean isHeaderDrag, float scrollY) {

    }

    @Override
    public void onScrolled(int layoutScrollY) {
        // The scroll is clamped to the title bar height, so alpha falls linearly from 1 to 0 over
        // that distance. With a height of 100 px, a scroll of 50 gives 0.5, and any scroll of 100
        // or more gives 0.
        int maxScroll = titleBarHeight;
        int scrollY = layoutScrollY <= maxScroll ? layoutScrollY : maxScroll;

        float alpha = 1.0F - scrollY * 1.0F / maxScroll;

        if (titleBarTitleView != null) {
            titleBarTitleView.setAlpha(alpha);
        }
    }

    @Override
    public void onScrollTo(int scrollX, int scrollY) {
        // do nothing
    }

    @Override
    public void onScrollStopped() {
        // do nothing
    }

    /**
     * These callbacks tell HeaderScrollPager how far the header can scroll (its full height),
     * which view scrolls after it (the recommendation list), and that dragging is always allowed.
     */
    @Override
    public float getMaxScroll() {
        return headerContainer.getHeaderHeight();
    }

    @Override
    public Object getCurrentPage() {
        return pageList;
    }

    @Override
    public boolean canDrag() {
        return true;
    }
}
