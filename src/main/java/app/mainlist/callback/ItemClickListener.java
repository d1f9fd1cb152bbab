/*
 * On each click, passes the held MainListView's context and its shareInfo field to
 * ShareUtils.share. The field is read at click time, so it uses whatever value the view holds
 * then.
 */
package app.mainlist.callback;

import android.view.View;

import com.zenvonex.dlm.business.mainlist.MainListView;

import common.ShareUtils;

/**
 * 条目点击监听器类
 * 作用：点击时把 MainListView 的 shareInfo 交给分享处理
 */
public class ItemClickListener implements View.OnClickListener {
    public final MainListView view;

    public ItemClickListener(MainListView mainListView) {
        this.view = mainListView;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.share(view.getContext(), view.shareInfo);
    }
}
