/*
 * Creates a new SkuListFragment for each page that FragmentPageAdapter asks for, and passes the
 * page item through the fragment's arguments Bundle. Neither the MainListView nor the position is
 * used.
 */
package app.mainlist.callback;

import android.os.Bundle;

import com.zenvonex.dlm.business.mainlist.MainListView;
import com.zenvonex.dlm.business.pojo.SkuConfObj;

import app.pager.FragmentPageAdapter;
import app.dialog.BaseFragment;
import sku.SkuListFragment;

/**
 * 商品列表页面工厂类
 * 作用：创建 SkuListFragment 实例并传入 SkuConfObj 参数
 */
public class SkuDetailFragmentFactory implements FragmentPageAdapter.FragmentFactory {
    public SkuDetailFragmentFactory(MainListView unused) {
        // 接收MainListView实例但不进行任何操作
    }

    @Override
    public BaseFragment create(Object item, int position) {
        SkuListFragment skuListFragment = new SkuListFragment();
        Bundle bundle = new Bundle();
        // An item that is not a SkuConfObj, including null, still yields a fragment, with an empty
        // but non-null arguments Bundle.
        if (item instanceof SkuConfObj) {
            SkuConfObj config = (SkuConfObj) item;
            // A reader must use the same sku_conf_obj_key string to get the object back out of the
            // arguments.
            bundle.putSerializable("sku_conf_obj_key", config);
        }
        skuListFragment.setArguments(bundle);
        return skuListFragment;
    }
}
