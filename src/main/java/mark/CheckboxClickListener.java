/*
 * Select-all box of the mark list edit bar.
 */
package mark;

import android.view.View;

import com.zenvonex.dlm.business.structure.my.sub.mark.MarkListActivity;

/**
 * Selects every row unless all are already selected, in which case it clears the selection.
 */
public class CheckboxClickListener implements View.OnClickListener {
  public final MarkListActivity activity;

  public CheckboxClickListener(MarkListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // With 5 rows and 3 selected, 3 < 5 selects all; with 5 of 5 it clears; an empty list gives 0
    // < 0 and clears.
    activity.selectAll(activity.countSelected() < activity.adapter.getItemCount());
  }
}
