/*
 * Offsets come from the view's adapter position. Top spacing is dropped at position 0 and bottom
 * spacing at the last position. The Rect is kept by reference, so changes to it, or to the public
 * flags, apply at the next layout.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Applies the given spacing to every item, except the top of the first and the bottom of the last unless kept.
public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    
    public Rect spacing;

    public boolean keepTopEdge = false;

    public boolean keepBottomEdge = false;
    
    public EdgeSpacingDecoration(Rect spacing) {
        this.spacing = spacing;
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example with spacing (8, 4, 8, 4) and 5 items: item 0 gets (8, 0, 8, 4), item 4 gets (8,
        // 4, 8, 0), and a single item gets (8, 0, 8, 0).
        int left = spacing.left, top = spacing.top, right = spacing.right, bottom = spacing.bottom;
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // -1 marks a holder without an adapter position. It never matches position 0, and it
        // matches the last position only when the adapter has no items.
        int index = holder != null ? holder.getAdapterPosition() : -1;
        if ((index == 0) && (!keepTopEdge)) {
            top = 0;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (null != adapter) {
            RecyclerView.ViewHolder lastHolder = parent.getChildViewHolder(view);
            if ((lastHolder != null ? lastHolder.getAdapterPosition() : -1) == (adapter.getItemCount() - 1) && (!keepBottomEdge)) {
                bottom = 0;
            }
        }
        // outRect is overwritten completely, so any offsets an earlier decoration put into it are
        // replaced.
        outRect.set(left, top, right, bottom);
    }
}
