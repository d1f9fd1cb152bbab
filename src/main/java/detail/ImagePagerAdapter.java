/*
 * Feeds the header ViewPager2 on the sku detail screen; images is read on every bind and count, so
 * replacing it needs a notify call on the adapter.
 */
package detail;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util.CollectionUtils;
import ui.ToastUtils;

/**
 * The header image pager: one full-size ImageView per image url.
 */
public class ImagePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<String> images;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // ViewPager2 requires pages that fill the pager, hence MATCH_PARENT both ways.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // The view is recycled, so each bind loads the url for the new position into it.
        ToastUtils.loadImage(imageView, CollectionUtils.getItemAt(images, position), imageView);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(images);
    }
}
