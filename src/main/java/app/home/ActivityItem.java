/*
 * List item that wraps a SkuActivityObj and reports the activity item layout id as its view type,
 * which PageAdapter passes on to createItemHolder.
 */
package app.home;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.pojo.SkuActivityObj;

import app.list.ListItem;

public final class ActivityItem extends ListItem<SkuActivityObj> {

    public ActivityItem(SkuActivityObj data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.view_activity_item_layout;
    }
}
