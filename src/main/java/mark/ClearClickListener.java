/*
 * Clear button of the mark list: a tap hands the whole job to MarkListActivity.clearAll.
 */
package mark;

import android.view.View;

import com.zenvonex.dlm.business.structure.my.sub.mark.MarkListActivity;

public class ClearClickListener implements View.OnClickListener {
  public final MarkListActivity activity;

  public ClearClickListener(MarkListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.clearAll();
  }
}
