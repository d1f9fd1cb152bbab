/*
 * Base RecyclerView adapter: setData stores the raw list, rebuildItems converts it into ListItems
 * with toListItem and notifies the view, and the RecyclerView then reads items for counts, view
 * types and binding. Each item's view type doubles as the viewType passed to createItemHolder.
 * Clicks come back through ItemClickHandler to itemClickListener.
 */
package app.list;

import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvonex.dlm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.util.CollectionUtils;

public abstract class PageAdapter<T> extends RecyclerView.Adapter {

    public final List<T> data = new ArrayList<>();

    public List<ListItem> items;

    public Function2<ListViewHolder, ListItem, Unit> itemClickListener;

    /**
     * Only stores the data; nothing is shown until rebuildItems is called.
     */
    public PageAdapter setData(List<T> data) {
        this.data.clear();
        CollectionUtils.addAllNotEmpty(this.data, data);
        return this;
    }

    /**
     * The new items are built into a separate list first and then copied into items, so items
     * stays the same list object across rebuilds.
     */
    public PageAdapter rebuildItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        List<ListItem> list = new ArrayList<>();
        List<T> dataList = data;

        if (!CollectionUtils.isEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                // toListItem is called once per data element, in order, so item i corresponds to
                // data element i.
                ListItem listItem = toListItem(CollectionUtils.getItemAt(dataList, i));
                list.add(listItem);
            }
        }
        items.clear();
        CollectionUtils.addAllNotEmpty(items, list);
        notifyDataSetChanged();
        return this;
    }

    public abstract ListItem toListItem(T dataItem);

    /**
     * Bounds-checked lookup: with 3 items, positions 0 to 2 return an item, and -1 or 3 return
     * null.
     */
    public ListItem getItem(int position) {
        int size = CollectionUtils.sizeOf(items);
        if (size > 0 && position >= 0 && position < size) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListViewHolder vh = null;

        // If createItemHolder fails, the exception message is shown in a toast and the exception
        // is thrown on.
        try {
            vh = createItemHolder(parent, viewType);
        } catch (Exception e) {
            Toast.makeText(parent.getContext(), "create viewHolder error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
            // The exception is rethrown after the toast, so a failed holder creation still fails
            // the layout.
            throw e;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListViewHolder vh = (ListViewHolder) holder;
        ListItem item = CollectionUtils.getItemAt(items, position);
        bindItem(vh, item, position);
    }

    public void bindItem(ListViewHolder vh, ListItem item, int position) {
        if (item == null) {
            return;
        }
        if (vh != null) {
            // A new handler is attached on every bind, since recycled holders are bound again.
            vh.clickListener = new ItemClickHandler(this);
        }
        Objects.requireNonNull(vh);
        try {
            // Tags on the item view let code that has only the view find its holder and item.
            item.position = position;
            vh.itemView.setTag(R.id.page_list_view_holder, vh);
            vh.itemView.setTag(R.id.page_list_data_holder, item);
            vh.bind(item);
        } catch (Exception e) {
            // binding errors are ignored
        }
    }

    @Override
    public int getItemCount() {
        // items is null until the first rebuildItems, so the list is empty until then.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = getItem(position);
        if (item != null) {
            return item.getViewType();
        }
        // Positions without an item fall back to DEFAULT_TYPE, 0.
        return ListViewHolder.DEFAULT_TYPE;
    }

    public abstract ListViewHolder createItemHolder(ViewGroup parent, int viewType);
}
