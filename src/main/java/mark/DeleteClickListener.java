/*
 * Delete button of the mark list edit bar: a tap runs the static deleteSelected on the activity it
 * was built with.
 */
package mark;

import android.view.View;

import com.zenvonex.dlm.business.structure.my.sub.mark.MarkListActivity;

public class DeleteClickListener implements View.OnClickListener {
  public final MarkListActivity activity;

  public DeleteClickListener(MarkListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    MarkListActivity.deleteSelected(activity);
  }
}
