package app.search.ui;

import com.zenvonex.dlm.business.search.SearchResultActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefreshDelayListener implements d5.f_2 {

    // 构造器接收 Activity 引用
    public RefreshDelayListener(SearchResultActivity activity) {
    }

    @Override
    public void a(a5.f_2 refreshLayout) {
        ((SmartRefreshLayout)refreshLayout).A(200);
    }
}
