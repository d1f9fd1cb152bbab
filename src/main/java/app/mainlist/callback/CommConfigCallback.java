/*
 * A one-argument Kotlin function that casts its argument to CommConfigResultData. When the result
 * is not null and isEmpty() is false, it passes it with the held MainListView to the static
 * bindCommConfigData. It always returns null.
 */
package app.mainlist.callback;

import com.zenvonex.dlm.business.mainlist.MainListView;
import com.zenvonex.dlm.business.pojo.CommConfigResultData;

import kotlin.jvm.functions.Function1;

/**
 * 通用配置结果回调类
 * 作用：数据非空时交给 MainListView 绑定通用配置
 */
public class CommConfigCallback implements Function1 {
    public final MainListView view;

    public CommConfigCallback(MainListView mainListView) {
        this.view = mainListView;
    }

    @Override
    public Object invoke(Object arg) {
        // A null argument passes this cast and is skipped below; a non-null argument of another
        // type throws ClassCastException here.
        CommConfigResultData resultData = (CommConfigResultData) arg;
        if (resultData != null) {
            if (!resultData.isEmpty()) {
                MainListView.bindCommConfigData(view, resultData);
            }
        }
        return null;
    }
}
