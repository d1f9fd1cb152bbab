/*
 * Row-tap callback of the mark list adapter.
 */
package mark;

import com.zenvonex.dlm.business.structure.my.sub.mark.MarkListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs after each row tap, so the delete button shows the new count.
 */
public class ItemCheckListener implements Function0<Unit> {
  public final MarkListActivity activity;

  public ItemCheckListener(MarkListActivity activity) {
    this.activity = activity;
  }

  @Override
  public Unit invoke() {
    activity.refreshDeleteButton();
    // Function0<Unit> must still return a value.
    return Unit.INSTANCE;
  }
}
