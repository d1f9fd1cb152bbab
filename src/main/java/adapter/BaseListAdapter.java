/*
 * Base for RecyclerView adapters whose subclasses create the holders. Binding looks up the item at
 * the holder's position in dataList and passes it untyped to that holder's bind.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util.CollectionUtils;

/**
 * RecyclerView adapter over dataList whose holders bind the item at their position.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> dataList;

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(Object obj);
    }

    public Object getItem(int position) {
        return CollectionUtils.getItemAt(dataList, position);
    }

    /**
     * The cast requires every holder a subclass creates to extend BaseViewHolder; any other holder
     * throws ClassCastException here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(getItem(position));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(dataList);
    }
}
