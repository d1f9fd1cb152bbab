/*
 * List item that wraps one ShareItem and reports its share-button layout id as the view type,
 * which ShareAdapter inflates directly.
 */
package app.share;

import com.zenvonex.dlm.R;

import app.list.ListItem;

public final class ShareButtonItem extends ListItem<ShareItem> {
    public ShareButtonItem(ShareItem data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.item_share_btn_layout;
    }
}
