/*
 * A one-argument Kotlin function that casts its argument to SkuActivityResultData. If the result
 * is not null, it passes it with the held MainListView to bindSkuActivityData. Unlike the config
 * callbacks, there is no emptiness check, so empty results are bound too. It returns null.
 */
package app.mainlist.callback;

import com.zenvonex.dlm.business.mainlist.MainListView;
import com.zenvonex.dlm.business.pojo.SkuActivityResultData;

import kotlin.jvm.functions.Function1;

/**
 * 商品活动结果回调类
 * 作用：数据非空时交给 MainListView 绑定商品活动
 */
public class SkuActivityResultCallback implements Function1 {
    public final MainListView view;

    public SkuActivityResultCallback(MainListView mainListView) {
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
