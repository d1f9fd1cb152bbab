/*
 * A no-argument Kotlin function that stores nothing and returns null from every invoke call.
 */
package app.mainlist.callback;

import com.zenvonex.dlm.business.mainlist.MainListView;

import kotlin.jvm.functions.Function0;

/**
 * 空结果回调类
 * 作用：直接返回null
 */
public class NullResultCallback implements Function0 {
    public NullResultCallback(MainListView unused) {
        // 接收MainListView实例但不进行任何操作
    }

    @Override
    public Object invoke() {
        return null;
    }
}
