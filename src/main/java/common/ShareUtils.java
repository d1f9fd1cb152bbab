/*
 * Builds and shows the share sheet: share fills a new ShareDialogFragment with the object and
 * three fixed entries, each made by item, then returns what the dialog's show reports.
 */
package common;

import android.content.Context;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.pojo.ShareObj;

import app.share.ShareDialogFragment;
import app.share.ShareItem;

/**
 * Opens the share dialog for a ShareObj.
 */
public class ShareUtils {

    public static boolean share(Context context, ShareObj shareObj) {
        // A null object returns false before any dialog is created.
        if (shareObj == null) {
            return false;
        }
        ShareDialogFragment dialog = new ShareDialogFragment();
        dialog.shareObj = shareObj;
        // Entries keep this order, and their type codes 0, 1 and 2 are what tells them apart.
        dialog.items.add(item(0, R.drawable.share_wechat, "微信好友"));
        dialog.items.add(item(1, R.drawable.share_timeline, "朋友圈"));
        dialog.items.add(item(2, R.drawable.share_copy_link, "复制链接"));
        return dialog.show(context);
    }

    static ShareItem item(int type, int iconRes, String label) {
        ShareItem item = new ShareItem();
        item.type = type;
        item.iconRes = iconRes;
        item.label = label;
        return item;
    }
}
