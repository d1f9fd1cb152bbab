package app.share;

import android.view.View;
import android.view.ViewGroup;

import app.list.ListItem;
import app.list.ListViewHolder;
import app.list.PageAdapter;

public final class ShareAdapter extends PageAdapter {
    @Override
    public ListItem<?> toListItem(Object data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        // Every data object must be a ShareItem, or the cast fails.
        return new ShareButtonItem((ShareItem) data);
    }

    @Override
    public ListViewHolder createItemHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = ListViewHolder.inflateView(parent, viewType);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(parent, viewType)");
        // viewType 0 makes the holder look up the share-button views, whatever layout was
        // inflated.
        return new ShareViewHolder(inflate, 0);
    }
}
