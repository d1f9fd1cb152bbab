/*
 * Passes MarkEvent items from an RxJava stream to the rows a SkuListAdapter has on screen. accept
 * casts each item and hands it, with the adapter, to onEvent. onEvent walks the RecyclerView's
 * child views and gives the event to whichever of holder, item view or view tag first implements
 * SkuChangeListener.
 */
package com.zenvonex.dlm.business.sku;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SkuEventConsumer implements Consumer {
    public SkuEventConsumer(SkuListAdapter skuListAdapter) {
        this.owner = skuListAdapter;
    }

    public final SkuListAdapter owner;

    @Override
    public final void accept(Object event) {
        // The cast throws ClassCastException for any item that is not a MarkEvent.
        onEvent(owner, (MarkEvent) event);
    }

    /**
     * Does nothing when the adapter's recyclerView or the event is null.
     */
    static void onEvent(SkuListAdapter adapter, MarkEvent event) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");

        RecyclerView recyclerView = adapter.recyclerView;
        if (recyclerView != null) {
            if (event == null) {
                return;
            }
            // Forward the event to the holder, its item view or the item view's tag
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View itemView = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
                if ((holder instanceof SkuChangeListener)) {
                    ((SkuChangeListener) holder).onSkuChanged(event);
                } else {
                    View v = holder.itemView;
                    if ((v instanceof SkuChangeListener)) {
                        ((SkuChangeListener) v).onSkuChanged(event);
                    } else {
                        Object o = v.getTag();
                        if ((o instanceof SkuChangeListener)) {
                            ((SkuChangeListener) o).onSkuChanged(event);
                        }
                    }

                }
            }
        }
    }
}
