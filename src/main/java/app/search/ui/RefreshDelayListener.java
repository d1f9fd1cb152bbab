package app.search.ui;

import com.zenvonex.dlm.business.search.SearchResultActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefreshDelayListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    // 构造器接收 Activity 引用
    public RefreshDelayListener(SearchResultActivity activity) {
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        ((SmartRefreshLayout)refreshLayout).finishRefresh(200);
    }
}
