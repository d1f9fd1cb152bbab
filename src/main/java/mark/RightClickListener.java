/*
 * Top right button of the mark list screen.
 */
package mark;

import android.view.View;

import com.zenvonex.dlm.business.structure.my.sub.mark.MarkListActivity;

/**
 * "管理" enters edit mode with nothing selected; a second tap leaves it.
 */
public class RightClickListener implements View.OnClickListener {
  public final MarkListActivity activity;

  public RightClickListener(MarkListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // In edit mode, the tap only leaves it, through exitEditMode.
    if (activity.editMode) {
      activity.exitEditMode();
      return;
    }
    activity.rightButton.setText("完成");
    activity.actionBar.setVisibility(View.VISIBLE);
    // Both flags are set before selectAll(false), so the cleared selection lands with edit mode
    // already on.
    activity.editMode = true;
    activity.adapter.editMode = true;
    activity.selectAll(false);
  }
}
