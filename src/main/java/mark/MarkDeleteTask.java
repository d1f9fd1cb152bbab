/*
 * Runnable given the activity and the selected skus; running it sends one unmark per sku in list
 * order, and an empty list sends nothing.
 */
package mark;

import com.zenvonex.dlm.business.pojo.SkuObj;
import com.zenvonex.dlm.business.structure.my.sub.mark.MarkListActivity;
import com.zenvonex.dlm.business.structure.my.sub.mark.SkuMarkHelper;

import java.util.List;

/**
 * Unfollows each SKU through SkuMarkHelper; rows drop as each unfollow succeeds.
 */
public class MarkDeleteTask implements Runnable {
  public final MarkListActivity activity;
  public final List<SkuObj> skus;

  public MarkDeleteTask(MarkListActivity activity, List<SkuObj> skus) {
    this.activity = activity;
    this.skus = skus;
  }

  @Override
  public void run() {
    for (SkuObj sku : skus) {
      SkuMarkHelper.getInstance().unmark(sku, activity);
    }
  }
}
