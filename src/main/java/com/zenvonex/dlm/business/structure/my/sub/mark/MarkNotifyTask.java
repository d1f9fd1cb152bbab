/*
 * Delivers a finished mark result to each live listener of a helper; doRecycleSync posts it
 * through ToastUtils.post. It holds the helper's monitor while looping, the same lock as the
 * helper's synchronized methods, so listeners cannot be added or removed mid-delivery. Cleared
 * references are skipped but not pruned.
 */
package com.zenvonex.dlm.business.structure.my.sub.mark;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import sku.SkuItem;

public class MarkNotifyTask implements Runnable {
    public MarkNotifyTask(AbsMarkHelper helper, SkuItem item) {
        this.helper = helper;
        this.item = item;
    }

    public final AbsMarkHelper helper;
    public final SkuItem item;

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        synchronized (helper) {
            for (Iterator<WeakReference<AbsMarkHelper.MarkListener>> it = helper.listeners.iterator(); it.hasNext(); ) {
                WeakReference<AbsMarkHelper.MarkListener> weakReference = it.next();
                if (weakReference == null) {
                    continue;
                }
                AbsMarkHelper.MarkListener listener = weakReference.get();
                if (listener == null) {
                    continue;
                }
                //noinspection unchecked
                listener.onResult(item);
            }
        }
    }
}
