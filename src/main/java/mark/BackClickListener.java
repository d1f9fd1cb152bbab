/*
 * Back button of the mark list screen: a tap finishes the MarkListActivity it was built with.
 */
package mark;

import android.view.View;

import com.zenvonex.dlm.business.structure.my.sub.mark.MarkListActivity;

public class BackClickListener implements View.OnClickListener {
  public final MarkListActivity activity;

  public BackClickListener(MarkListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.finish();
  }
}
