package app.search.ui;

import android.view.View;

import com.zenvonex.dlm.business.search.SearchResultActivity;

public class LoadCompleteCallback implements kotlin.jvm.functions.Function1 {
    public final SearchResultActivity activity;

    public LoadCompleteCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        Boolean allDataLoadedFlag = (Boolean) obj;
        // 加载完成，关闭进度条
        View progressView = activity.loadingView;
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }

        // The spinner is hidden on every completion. obj must be a non-null Boolean, because
        // unboxing null here throws.
        if (allDataLoadedFlag) {
            activity.refreshLayout.finishLoadMore(false);
        }
        return null;
    }
}
