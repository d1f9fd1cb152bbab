/*
 * A one-argument Kotlin function that hands a CommConfigResultData to
 * MainListView.bindCommConfigData, together with the view given at construction, but only when it
 * is non-null and isEmpty() is false. invoke returns null in every case.
 */
package app.mainlist.callback;

import com.zenvonex.dlm.business.mainlist.MainListView;
import com.zenvonex.dlm.business.pojo.CommConfigResultData;

import kotlin.jvm.functions.Function1;

/**
 * 通用配置结果处理类
 * 作用：与CommConfigCallback功能相同
 */
public class CommConfigResultHandler implements Function1 {
    public final MainListView view;

    public CommConfigResultHandler(MainListView mainListView) {
        this.view = mainListView;
    }

    @Override
    public Object invoke(Object arg) {
        // The null check comes first, so isEmpty() is never called on a null result.
        CommConfigResultData resultData = (CommConfigResultData) arg;
        if (resultData != null) {
            if (!resultData.isEmpty()) {
                MainListView.bindCommConfigData(view, resultData);
            }
        }
        return null;
    }
}
