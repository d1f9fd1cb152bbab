/*
 * Click handler that ListViewHolder invokes; it resolves the clicked item in the PageAdapter and
 * passes the holder and item to the adapter's item click listener.
 */
package app.list;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class ItemClickHandler implements Function1<ListViewHolder, Unit> {

    public final PageAdapter adapter;

    public ItemClickHandler(PageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Unit invoke(ListViewHolder listViewHolder) {
        if (adapter.itemClickListener != null) {
            // The adapter position can be out of range, for example -1 after removal; getItem then
            // returns null and the click is dropped.
            ListItem item = adapter.getItem(listViewHolder.getAdapterPosition());
            if (item != null) {
                adapter.itemClickListener.invoke(listViewHolder, item);
            }
        }
        return null;
    }
}
