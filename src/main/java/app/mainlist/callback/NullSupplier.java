/*
 * A stateless no-argument Kotlin function whose invoke returns null on every call, whatever view
 * was passed in.
 */
package app.mainlist.callback;

import com.zenvonex.dlm.business.mainlist.MainListView;

import kotlin.jvm.functions.Function0;

/**
 * 空数据提供者类
 * 作用：直接返回null
 */
public class NullSupplier implements Function0 {
    public NullSupplier(MainListView unused) {
        // 接收MainListView实例但不进行任何操作
    }

    @Override
    public Object invoke() {
        return null;
    }
}
