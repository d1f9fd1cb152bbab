package app.share;

import android.view.View;
import android.view.ViewGroup;

import app.list.ListItem;
import app.list.ListViewHolder;
import app.list.PageAdapter;

public final class ShareAdapter extends PageAdapter {
    @Override
    public ListItem<?> toListItem(Object data) {
        c1.b_2.j(data, "data");
        // Every data object must be a ShareItem, or the cast fails.
        return new ShareButtonItem((ShareItem) data);
    }

    @Override
    public ListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        c1.b_2.j(parent, "parent");
        View inflate = ListViewHolder.inflateView(parent, viewType);
        c1.b_2.i(inflate, "inflate(parent, viewType)");
        // viewType 0 makes the holder look up the share-button views, whatever layout was
        // inflated.
        return new ShareViewHolder(inflate, 0);
    }
}
