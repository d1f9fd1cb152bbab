/*
 * Tests the channel SKU list screen, opened with a SkuConfObj whose name becomes the title and
 * whose params select the items. The test waits for the first page and loads more until nothing is
 * left. It then opens a detail page from the first row and checks that a mark event on the bus
 * reaches a row still shown after scrolling. A second test checks that the rounded label span
 * draws and measures nothing when its text is empty.
 */
package com.zenvonex.dlm.business.sku.site;

import static testutil.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.pojo.SkuConfObj;
import com.zenvonex.dlm.business.pojo.SkuObj;
import com.zenvonex.dlm.business.sku.MarkEvent;
import com.zenvonex.dlm.business.skudetail.SkuDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.list.ListItem;
import app.rx.EventBus;
import app.span.RoundedLabelSpan;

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
        // The first page has ten items; load-more brings the total to thirteen.
        await(() -> activity.skuListAdapter.getItemCount() == 10);
        SmartRefreshLayout layout = (SmartRefreshLayout) activity.refreshLayout;
        layout.measure(1080, 1920);
        layout.layout(0, 0, 1080, 1920);
        assertTrue(layout.autoLoadMore());
        await(() -> activity.skuListAdapter.getItemCount() == 13);
        for (Object o : activity.skuListAdapter.data) {
            assertTrue(((SkuObj) o).getSkuName().contains("手机"));
        }
        // One more page request must leave the count at thirteen and clear hasMore.
        activity.pageLoader.requestPage();
        await(() -> !activity.pageLoader.hasMore);
        assertEquals(13, activity.skuListAdapter.getItemCount());

        // The list is laid out by hand so child 0 exists to read and click.
        activity.pageList.measure(1080, 1920);
        activity.pageList.layout(0, 0, 1080, 1920);
        TextView firstTitle = activity.pageList.getChildAt(0).findViewById(R.id.title);
        assertTrue(firstTitle.getText().toString().contains("手机"));
        activity.pageList.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SkuDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail intent carries the clicked row's SkuObj, whose id must be S001.
        assertEquals("S001", ((SkuObj) next.getSerializableExtra("sku_obj_key")).getSkuId());

        // Rows that scroll off leave the rows still shown listening for mark changes.
        activity.pageList.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        activity.pageList.layout(0, 0, 1080, 300);
        activity.pageList.scrollBy(0, 250);
        // Reads the SkuObj bound to the row now at the top, through the view tag the list stores
        // it under.
        SkuObj shown = (SkuObj) ((ListItem<?>) activity.pageList.getChildAt(0).getTag(R.id.page_list_data_holder)).data;
        Thread.sleep(200); // the bus subscribes on an io thread
        // Posts a mark event for that item; the row still shown must set the item's isMarked flag.
        EventBus.Holder.instance.bus.onNext(new MarkEvent(0, shown.getSkuId(), shown.getSite()));
        await(shown::getIsMarked);

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyLabelDrawsNothing() {
        RoundedLabelSpan span = new RoundedLabelSpan(RuntimeEnvironment.getApplication(), R.color.red_text_color, "");
        // Draws characters 0 to 1 of the text with an empty label, on a small bitmap canvas; this
        // must not throw.
        span.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)), " x", 0, 1, 0, 0, 30, 40, new Paint());
        // A size of 0 means the empty span takes no width in the line.
        assertEquals(0, span.getSize(new Paint(), " x", 0, 1, null));
    }
}
