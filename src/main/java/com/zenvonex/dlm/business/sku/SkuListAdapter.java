/*
 * Paged list adapter for SKU rows that keeps an edit mode and a per-position checked flag, and
 * listens for MarkEvent on the app EventBus while rows are on screen. toListItem wraps each SkuObj
 * in a SkuListItem, and createItemHolder builds a SkuViewHolder. bindItem then pushes edit mode
 * and the checked flag into any holder that implements EditableItem. The subscription starts when
 * a row attaches and is disposed when the last row detaches or the adapter leaves the
 * RecyclerView. The attached flag decides whether reattaching to the RecyclerView subscribes
 * again.
 */
package com.zenvonex.dlm.business.sku;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ListItem;
import app.list.ListViewHolder;
import app.list.PageAdapter;
import app.rx.EventBus;
import app.util.CollectionUtils;

import com.zenvonex.dlm.business.pojo.SkuObj;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class SkuListAdapter extends PageAdapter {

    public final RecyclerView recyclerView;

    /**
     * Indexed by adapter position. rebuildItems pads it with FALSE so it never has fewer entries
     * than items, and this class never removes entries, so it can outgrow the item list.
     */
    public final List<Boolean> checkedStates;

    /**
     * Read only in bindItem, so a change shows on rows only after they are bound again.
     */
    public boolean editMode;

    public boolean attached;

    /**
     * Non-null exactly while subscribed. subscribe checks it to avoid a second observer, and both
     * dispose paths reset it to null.
     */
    public Disposable subscription;

    public Function0<Unit> pendingCallback;

    public SkuListAdapter(final RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
        this.checkedStates = new ArrayList<>();
        this.itemClickListener = new SkuListItemClick(this);
    }

    @Override
    public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
        // Leaves attached as it is, so a later onAttachedToRecyclerView resubscribes if rows were
        // still shown.
        if (this.subscription != null) {
            this.subscription.dispose();
            this.subscription = null;
        }
    }

    @Override
    public void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        // Every row attach calls subscribe, which does nothing once a subscription exists.
        this.attached = true;
        this.subscribe();
    }

    /**
     * When the last row leaves, clears the attached flag and disposes the subscription, so
     * onAttachedToRecyclerView will not resubscribe until onViewAttachedToWindow runs again. A row
     * that scrolls off while others stay shown ends nothing.
     */
    @Override
    public void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        if (this.recyclerView.getChildCount() > 1) {
            return;
        }
        this.attached = false;
        if (this.subscription != null) {
            this.subscription.dispose();
            this.subscription = null;
        }
    }

    @Override
    public void bindItem(final ListViewHolder listViewHolder, final ListItem listItem, final int n) {
        super.bindItem(listViewHolder, listItem, n);
        EditableItem item = null;
        if (listViewHolder instanceof EditableItem) {
            item = (EditableItem) listViewHolder;
        }
        if (item != null) {
            if (this.editMode) {
                // Only an entry equal to Boolean.TRUE counts as checked, so a null or FALSE entry
                // shows unchecked. Outside edit mode the checkbox image is not refreshed.
                item.setChecked(Boolean.TRUE.equals(CollectionUtils.getItemAt(this.checkedStates, n)));
            }
            // Runs on every bind, so a recycled holder does not keep the checkbox visibility from
            // its previous position.
            item.setEditMode(this.editMode);
        }
    }

    @Override
    public ListItem toListItem(final Object o) {
        SkuObj sku = (SkuObj) o;
        Intrinsics.checkNotNullParameter(sku, "data");
        return new SkuListItem(sku);
    }

    /**
     * Events go to SkuEventConsumer. With ON_ERROR_MISSING, a stream error goes to
     * RxJavaPlugins.onError as OnErrorNotImplementedException. The LambdaObserver is itself the
     * Disposable kept in subscription.
     */
    public final void subscribe() {
        if (this.subscription == null) {
            Observable observable = EventBus.Holder.instance.observe(null, MarkEvent.class);
            SkuEventConsumer consumer = new SkuEventConsumer(this);
            Consumer onError = Functions.ON_ERROR_MISSING;
            Action onComplete = Functions.EMPTY_ACTION;
            Consumer onSubscribe = Functions.emptyConsumer();
            LambdaObserver observer = new LambdaObserver<>(consumer, onError, onComplete, onSubscribe);
            observable.subscribe(observer);
            this.subscription = observer;
        }
    }

    /**
     * Resubscribes only if onViewAttachedToWindow has run without a later onViewDetachedFromWindow.
     */
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        if (this.attached) {
            this.subscribe();
        }
    }

    @Override
    public ListViewHolder createItemHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = ListViewHolder.inflateView(viewGroup, n);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(parent, viewType)");
        return new SkuViewHolder(view);
    }

    @Override
    public PageAdapter<?> rebuildItems() {
        super.rebuildItems();
        int length = getItemCount();
        // Example: 3 stored flags and 5 items after a rebuild append FALSE for positions 3 and 4.
        // Existing flags keep their positions even if the items behind them have changed.
        final int sizeOf = CollectionUtils.sizeOf(this.checkedStates);
        if (sizeOf < length) {
            int i;
            for (i = sizeOf; i < length; ++i) {
                this.checkedStates.add(Boolean.FALSE);
            }
        }
        return this;
    }
}
