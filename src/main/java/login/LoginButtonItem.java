/*
 * List item that wraps one ItemData and uses its layout resource id as its view type.
 */
package login;

import app.list.ListItem;

import com.zenvonex.dlm.R;

public final class LoginButtonItem extends ListItem<ItemData> {

    public LoginButtonItem(ItemData data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.item_login_btn_layout;
    }

}
