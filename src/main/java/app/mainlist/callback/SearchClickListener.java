/*
 * On click, builds an Intent aimed at SearchResultActivity and starts it from the held
 * MainListView's context. The view's context is fetched again for each call.
 */
package app.mainlist.callback;

import android.content.Intent;
import android.view.View;

import com.zenvonex.dlm.business.mainlist.MainListView;
import com.zenvonex.dlm.business.search.SearchResultActivity;

/**
 * 搜索入口点击监听器类
 * 作用：点击后跳转到搜索结果页面
 */
public class SearchClickListener implements View.OnClickListener {
    public final MainListView view;

    public SearchClickListener(MainListView mainListView) {
        this.view = mainListView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // setClass names the target component directly, so the intent needs no action or category
        // to resolve.
        intent.setClass(view.getContext(), SearchResultActivity.class);
        view.getContext().startActivity(intent);
    }
}
