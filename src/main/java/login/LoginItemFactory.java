/*
 * Page adapter that wraps each ItemData as a LoginButtonItem and hands the current checkAction to
 * each new ShareViewHolder.
 */
package login;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function0;
import app.list.ListItem;
import app.list.ListViewHolder;
import app.list.PageAdapter;
import app.share.ShareViewHolder;

public final class LoginItemFactory extends PageAdapter {
    /**
     * Read each time a holder is created, so holders created before a reassignment keep the value
     * passed to them at creation.
     */
    public Function0<Boolean> checkAction = null;

    @Override
    public ListItem toListItem(Object o) {
        return new LoginButtonItem((ItemData) o);
    }

    @Override
    public  ListViewHolder createItemHolder( ViewGroup parent,  int viewType) {
        View view = ListViewHolder.inflateView(parent, viewType);
        return new ShareViewHolder(view, checkAction);
    }
}
