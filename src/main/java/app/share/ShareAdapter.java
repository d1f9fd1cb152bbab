/*
 * Page adapter that turns each ShareItem into a ShareButtonItem and builds every holder as a
 * share-button ShareViewHolder.
 */
package app.share;

import android.view.View;
import android.view.ViewGroup;

import app.list.ListItem;
import app.list.ListViewHolder;
import app.list.PageAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ShareAdapter extends PageAdapter {
    @Override
    public ListItem<?> toListItem(Object data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // data must be a ShareItem; anything else fails the cast.
        return new ShareButtonItem((ShareItem) data);
    }

    @Override
    public ListViewHolder createItemHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = ListViewHolder.inflateView(parent, viewType);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(parent, viewType)");
        // viewType is the item's layout resource id and is inflated directly; holder type 0 makes
        // bind treat each row as a share button.
        return new ShareViewHolder(inflate, 0);
    }
}
