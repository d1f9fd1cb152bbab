/*
 * Copies each selected header page into the activity so that its image index can follow.
 */
package detail;

import androidx.viewpager2.widget.ViewPager2;

import com.zenvonex.dlm.business.skudetail.SkuDetailActivity;

public class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final SkuDetailActivity activity;

    public PageChangeCallback(SkuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Stored first, so updateImageIndex runs with the new position.
        activity.currentImageIndex = position;
        activity.updateImageIndex();
    }
}
