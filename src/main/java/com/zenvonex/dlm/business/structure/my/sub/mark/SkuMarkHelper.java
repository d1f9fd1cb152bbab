/*
 * Specializes the mark queue for SkuObj items. A SKU is identified by its id and site. execute
 * sends the current task as a mark or unmark request with those two values as parameters, and
 * applyMarkState publishes a MarkEvent on the app event bus. Each request is given a MarkCallback
 * built on this helper.
 */
package com.zenvonex.dlm.business.structure.my.sub.mark;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.pojo.SkuObj;
import com.zenvonex.dlm.business.sku.MarkEvent;

import app.rx.EventBus;
import app.user.MarkApi;
import app.user.MarkCallback;
import data.UnMarkApi;
import app.util.StringUtils;

import app.net.RetrofitManager;

import java.util.HashMap;

public class SkuMarkHelper extends AbsMarkHelper<SkuObj> {

    public static SkuMarkHelper instance;

    /**
     * Created lazily on first use under the class lock, so every caller shares one queue and one
     * listener list.
     */
    public static synchronized SkuMarkHelper getInstance() {
        if (instance == null) {
            instance = new SkuMarkHelper();
        }
        return instance;
    }

    @Override
    public String keyOf(SkuObj skuObj) {
        if (skuObj == null) return "";
        return skuObj.getSkuId() + StringUtils.getString(R.string.separation_dot) + skuObj.getSite();
    }

    @Override
    public void execute() {
        MarkTask<SkuObj> current = currentTask;
        // With no task in flight there is nothing to send.
        if (current == null) return;
        final SkuObj skuObj = current.item;
        final ActionType action = current.action;
        if (action == ActionType.mark) {
            String skuId = skuObj.getSkuId();
            String site = skuObj.getSite();
            MarkApi markApi = RetrofitManager.retrofit.create(MarkApi.class);
            HashMap<String, String> params = new HashMap<>();
            params.put("sku_id", skuId);
            params.put("site", site);
            markApi.markSku(params).enqueue(new MarkCallback(this));
        } else if (action == ActionType.unMark) {
            String skuId = skuObj.getSkuId();
            String site = skuObj.getSite();
            UnMarkApi unMarkApi = RetrofitManager.retrofit.create(UnMarkApi.class);
            HashMap<String, String> params = new HashMap<>();
            params.put("sku_id", skuId);
            params.put("site", site);
            unMarkApi.unMark(params).enqueue(new MarkCallback(this));
        }
    }

    @Override
    public void applyMarkState(int mark, SkuObj skuObj) {
        EventBus.Holder.instance.bus.onNext(new MarkEvent(mark, skuObj.getSkuId(), skuObj.getSite()));
    }
}
