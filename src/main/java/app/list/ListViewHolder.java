/*
 * Base RecyclerView holder that inflates item layouts and forwards clicks on its root view to a
 * replaceable clickListener, which PageAdapter sets on each bind.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public abstract class ListViewHolder extends RecyclerView.ViewHolder {

    public Function1<ListViewHolder, Unit> clickListener;

    // 默认的view type 呈现
    public static final int DEFAULT_TYPE = 0;

    public abstract void bind(ListItem<?> item);

    /**
     * Inflates with the parent for layout params but does not attach, since RecyclerView attaches
     * the view itself.
     */
    public static View inflateView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public ListViewHolder(View itemView) {
        super(itemView);
        // AdapterView rejects setOnClickListener with an exception, so such roots get no click
        // forwarding.
        if (!(itemView instanceof AdapterView)) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so it may be assigned or
                    // replaced after construction.
                    Function1<ListViewHolder, Unit> cl = clickListener;
                    if (cl != null) {
                        cl.invoke(ListViewHolder.this);
                    }
                }
            });
        }
    }

}
