/*
 * Span sizes for the fold filter grid, taken per position from the items of the dialog's
 * filterAdapter.
 */
package fold;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenvonex.dlm.business.search.view.FoldFilterDialog;
import com.zenvonex.dlm.business.search.view.adapter.FilterMapL2IntItem;
import com.zenvonex.dlm.business.search.view.adapter.FilterMapSectionItem;

import app.list.ListItem;

/**
 * Section titles and range rows take the full row; options take one column each.
 */
public class FoldSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FoldFilterDialog dialog;
    /**
     * The number of spans a single option uses.
     */
    public final int itemSpan;
    public final int fullSpan;

    public FoldSpanSizeLookup(FoldFilterDialog dialog, int itemSpan, int fullSpan) {
        this.dialog = dialog;
        this.itemSpan = itemSpan;
        this.fullSpan = fullSpan;
    }

    @Override
    public int getSpanSize(int position) {
        ListItem item = dialog.filterAdapter.getItem(position);
        // The item is looked up live, so rebuilt items count at once; with fullSpan 3 and itemSpan
        // 1, a section title fills its row and options sit three to a row.
        return item instanceof FilterMapSectionItem || item instanceof FilterMapL2IntItem ? fullSpan : itemSpan;
    }
}
