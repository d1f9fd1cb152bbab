package com.zenvonex.dlm.business.sku.site;

import static testutil.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.pojo.SkuConfObj;
import com.zenvonex.dlm.business.pojo.SkuObj;
import com.zenvonex.dlm.business.skudetail.SkuDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SiteSkuListActivityTest {

    @Test
    public void channelListPagesToTheEndAndOpensDetail() throws Exception {
        SkuConfObj conf = new SkuConfObj();
        conf.name = "手机";
        conf.params = "cat=phone";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteSkuListActivity.class);
        intent.putExtra("sku_conf_obj_key", conf);
        SiteSkuListActivity activity = Robolectric.buildActivity(SiteSkuListActivity.class, intent).setup().get();

        assertEquals("手机", activity.title.getText().toString());
        await(() -> activity.skuListAdapter.getItemCount() == 10);
        SmartRefreshLayout layout = (SmartRefreshLayout) activity.refreshLayout;
        layout.measure(1080, 1920);
        layout.layout(0, 0, 1080, 1920);
        assertTrue(layout.autoLoadMore());
        await(() -> activity.skuListAdapter.getItemCount() == 13);
        for (Object o : activity.skuListAdapter.data) {
            assertTrue(((SkuObj) o).getSkuName().contains("手机"));
        }
        activity.pageLoader.requestPage();
        await(() -> !activity.pageLoader.hasMore);
        assertEquals(13, activity.skuListAdapter.getItemCount());

        activity.pageList.measure(1080, 1920);
        activity.pageList.layout(0, 0, 1080, 1920);
        TextView firstTitle = activity.pageList.getChildAt(0).findViewById(R.id.title);
        assertTrue(firstTitle.getText().toString().contains("手机"));
        activity.pageList.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SkuDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S001", ((SkuObj) next.getSerializableExtra("sku_obj_key")).getSkuId());

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
