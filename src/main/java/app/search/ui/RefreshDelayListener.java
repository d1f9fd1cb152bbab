/*
 * Answers a pull-to-refresh gesture by only ending the refresh animation; it ignores the activity
 * passed in and loads nothing new.
 */
package app.search.ui;

import com.zenvonex.dlm.business.search.SearchResultActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RefreshDelayListener implements OnRefreshListener {

    // 构造器接收 Activity 引用
    public RefreshDelayListener(SearchResultActivity activity) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The argument is the delay in milliseconds, so the indicator closes after 200 ms.
        refreshLayout.finishRefresh(200);
    }
}
