package app.sku.listing;

import a5.f_2;

import com.zenvonex.dlm.business.sku.site.SiteSkuListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import d5.e_2;

public class SkuRefreshListener implements e_2 {
  public final SiteSkuListActivity activity;

  public SkuRefreshListener(SiteSkuListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(f_2 refreshLayout) {
    // The reload is skipped when pageLoader is null, but y(3000) is still called on the layout.
    if (this.activity.pageLoader != null) {
      this.activity.pageLoader.refresh();
    }
    ((SmartRefreshLayout)refreshLayout).y(3000);
  }
}
