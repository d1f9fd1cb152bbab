/*
 * Adapts a list of SkuActivityObj items into image cells for a RecyclerView. When there is more
 * than one item, the list looks endless: getItemCount reports Integer.MAX_VALUE, and getItem maps
 * every position back onto the real data with a modulo. Each view holder loads its item's image
 * through Glide, with a placeholder, a center crop and rounded corners. On a throttled click, the
 * holder opens the item's jump URL. The holder's activityObj field is how bind and the click
 * listener share the current item.
 */
package app.mainlist.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.pojo.SkuActivityObj;

import adapter.BaseListAdapter;
import app.util.CollectionUtils;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ViewUtils;
import common.DimenUtils;
import config.ApiConfig;

/**
 * 商品活动图片适配器类
 * 作用：管理商品活动图片的循环滚动展示，使用Glide加载图片
 */
public class SkuActivityImageAdapter extends BaseListAdapter {
    /**
     * When this is set, Glide requests are tied to this context. When it is null, each holder
     * falls back to Glide.with on its own ImageView.
     */
    public Context context;

    public class SkuActivityImageViewHolder extends BaseListAdapter<SkuActivityObj>.BaseViewHolder {
        /**
         * Written only by bind and read by the click listener, so a click before the first bind
         * does nothing.
         */
        public SkuActivityObj activityObj;
        public ImageView imageView;

        public SkuActivityImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.adjustImageView);
            ViewUtils.setThrottledClickListener(imageView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so a recycled holder opens the URL of the item it was
                    // last bound to.
                    SkuActivityObj obj = activityObj;
                    if (obj != null) {
                        String jumpUrl = obj.getJumpUrl();
                        // A URL that StringUtils.isEmpty accepts ends the click without calling
                        // openUrl.
                        if (StringUtils.isEmpty(jumpUrl)) {
                            return;
                        }
                        DimenUtils.openUrl(v.getContext(), activityObj.getJumpUrl());
                    }
                }
            });
        }

        @Override
        public void bind(Object obj) {
            SkuActivityObj activityObj = (SkuActivityObj) obj;
            // A null item returns at once, so the holder keeps its previous activityObj and image.
            if (activityObj != null) {
                this.activityObj = activityObj;
                String imageUrl = activityObj.getImage();
                LogUtils.logInfo("imageUrl:" + imageUrl);
                if (!StringUtils.isEmpty(imageUrl)) {
                    // 相对路径时补全为完整地址
                    if (imageUrl.indexOf("/") == 0) {
                        imageUrl = ApiConfig.baseUrl + imageUrl;
                    }
                }
                LogUtils.logInfo("imageUrl ret:" + imageUrl);
                RequestManager requestManager;
                if (SkuActivityImageAdapter.this.context != null) {
                    LogUtils.logInfo("------");
                    requestManager = Glide.with(SkuActivityImageAdapter.this.context);
                } else {
                    requestManager = Glide.with(imageView);
                }
                // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped
                // bitmap. The radius is the normal_corner dimension in pixels.
                requestManager.load(imageUrl).placeholder(R.drawable.big_default)
                        .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(DimenUtils.getDimensionPixelSize(R.dimen.normal_corner))))
                        .into(imageView);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sku_activity_image_layout, parent, false);
        return new SkuActivityImageViewHolder(view);
    }

    @Override
    public Object getItem(int position) {
        // With several items, the position wraps around: for 3 items, position 7 gives index 7 % 3
        // = 1. With zero or one item, the position is passed through unchanged.
        int dataSize = CollectionUtils.sizeOf(dataList);
        if (dataSize > 1) {
            return CollectionUtils.getItemAt(dataList, position % dataSize);
        }
        return CollectionUtils.getItemAt(dataList, position);
    }

    @Override
    public int getItemCount() {
        int dataSize = CollectionUtils.sizeOf(dataList);
        // 多于一项时返回极大值以实现循环滚动
        if (dataSize > 1) {
            return Integer.MAX_VALUE;
        }
        // With zero or one item, the base adapter's count is used, so a single image is not
        // repeated.
        return super.getItemCount();
    }
}
