/*
 * Failure callback of the mark list pager; the flag says whether the failed request was a next
 * page, and it is unboxed, so it must not be null.
 */
package mark;

import com.zenvonex.dlm.business.structure.my.sub.mark.MarkListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ResultFalseCallback implements Function1<Boolean, Unit> {
  public final MarkListActivity activity;

  public ResultFalseCallback(MarkListActivity activity) {
    this.activity = activity;
  }

  @Override
  public Unit invoke(Boolean isNext) {
    // A failed next page ends the footer as failed; a failed first page leaves the list as it is.
    if (isNext) {
      activity.refreshLayout.finishLoadMore(false);
    }
    return Unit.INSTANCE;
  }
}
