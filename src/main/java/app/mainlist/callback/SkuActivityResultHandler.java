/*
 * Casts its argument to SkuActivityResultData and, for any non-null result, calls
 * MainListView.bindSkuActivityData with the stored view. It does not test for an empty result
 * before binding. The return value is always null.
 */
package app.mainlist.callback;

import com.zenvonex.dlm.business.mainlist.MainListView;
import com.zenvonex.dlm.business.pojo.SkuActivityResultData;

import kotlin.jvm.functions.Function1;

/**
 * 商品活动结果处理类
 * 作用：与SkuActivityResultCallback功能相同
 */
public class SkuActivityResultHandler implements Function1 {
    public final MainListView view;

    public SkuActivityResultHandler(MainListView mainListView) {
        this.view = mainListView;
    }

    @Override
    public Object invoke(Object arg) {
        SkuActivityResultData resultData = (SkuActivityResultData) arg;
        if (resultData != null) {
            MainListView.bindSkuActivityData(view, resultData);
        }
        return null;
    }
}
