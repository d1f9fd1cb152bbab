/*
 * Drives the product detail screen end to end against a replacement server: each test opens the
 * screen through `open`, which waits until the detail call has answered, then clicks views and
 * checks text, started intents and what the server now holds. `setUp` gives every test a fresh
 * server and a signed-out session, and `signIn` is called only where a test needs a user.
 * Following is checked across several open screens and a list row at once, and also after a login
 * and after refused requests. Sharing is driven through the dialog's list via `clickShareItem`.
 */
package com.zenvonex.dlm.business.skudetail;

import static testutil.TestSession.await;
import static testutil.TestSession.pastThrottle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.login.ui.phone.LoginActivity;
import com.zenvonex.dlm.business.pojo.SkuConfObj;
import com.zenvonex.dlm.business.pojo.SkuObj;
import com.zenvonex.dlm.business.sku.site.SiteSkuListActivity;
import com.zenvonex.dlm.business.structure.my.sub.mark.SkuMarkHelper;
import com.zenvonex.dlm.business.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import account.Event;
import app.rx.EventBus;
import app.share.ShareDialogFragment;
import com.zenvonex.dlm.business.login.pojo.UserInfo;
import login.UserSession;
import server.ReplacementServer;
import server.AppServer;
import testutil.TestSession;

@RunWith(RobolectricTestRunner.class)
public class SkuDetailActivityTest {

    ReplacementServer server;

    /**
     * Runs before each test, so no test sees another's follows or session; the empty user info
     * leaves the app signed out, which is why the signed-out test gets the login page.
     */
    @Before
    public void setUp() {
        server = AppServer.start();
        UserSession.Holder.INSTANCE.saveUserInfo(new UserInfo());
    }

    /**
     * The list name put in the extra is overwritten once the detail loads, as the title check in
     * the first test shows; waiting for `skuDetailResult` means every caller asserts on loaded
     * data, not on the placeholder.
     */
    SkuDetailActivity open(String skuId, String site) throws InterruptedException {
        SkuObj sku = new SkuObj();
        sku.sku_id = skuId;
        sku.site = site;
        sku.sku_name = "列表里的名字";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkuDetailActivity.class);
        intent.putExtra("sku_obj_key", sku);
        SkuDetailActivity activity = Robolectric.buildActivity(SkuDetailActivity.class, intent).setup().get();
        await(() -> activity.skuDetailResult != null);
        return activity;
    }

    void signIn() {
        TestSession.signIn(server, server.users.userForPhone("13800000001"));
    }

    TextView focusButton(SkuDetailActivity activity) {
        return activity.findViewById(R.id.focusButton);
    }

    @Test
    public void detailLoadsWithRecommendations() throws Exception {
        // Opening the screen must get past this entry, whose referent is already null, without
        // failing.
        SkuMarkHelper.getInstance().listeners.add(new WeakReference<>(null)); // a listener the GC took
        SkuDetailActivity activity = open("S001", "jd");
        assertEquals("小米 手机 1号", activity.skuTitleView.getText().toString());
        // The index reads position over count, so a two-image product opened at its first image
        // shows "1/2".
        assertEquals("1/2", activity.headerImageIndexView.getText().toString());
        assertTrue(activity.priceDescView.getText().toString().startsWith("约省"));
        assertEquals(4, activity.recommendAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.recommendedTitleArea.getVisibility());
        assertEquals("关注", focusButton(activity).getText().toString());
        // The direct link opens the in-app web view with the product's link, not an external
        // browser.
        activity.directLinkView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://item.example/001?go=1", web.getStringExtra("url_key"));
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void followAndUnfollowWhenSignedIn() throws Exception {
        signIn();
        SkuConfObj conf = new SkuConfObj();
        conf.params = "cat=phone";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteSkuListActivity.class).putExtra("sku_conf_obj_key", conf);
        SiteSkuListActivity list = Robolectric.buildActivity(SiteSkuListActivity.class, intent).setup().get();
        // The list must hold its first page of 10 before it is laid out, because only laid-out
        // rows are bound.
        await(() -> list.skuListAdapter.getItemCount() == 10);
        list.pageList.measure(1080, 1920);
        list.pageList.layout(0, 0, 1080, 1920);
        // The row at index 1 is kept so the test can see a follow made on a separate detail screen
        // reach the list's own object.
        SkuObj row = (SkuObj) list.skuListAdapter.data.get(1);
        SkuDetailActivity activity = open("S002", "tb");
        // A second screen for the same product shows whether a follow made on one screen reaches
        // the others.
        SkuDetailActivity other = open("S002", "tb");
        activity.bottomButtonArea.performClick();
        await(() -> "已关注".equals(focusButton(activity).getText().toString()));
        await(() -> "已关注".equals(focusButton(other).getText().toString()));
        await(row::getIsMarked);
        // A freshly opened screen reads the state from the server, so this shows the follow was
        // stored and not only shown.
        assertTrue(open("S002", "tb").sku.getIsMarked());
        // Without moving past the click throttle, the second click would be dropped and the button
        // would stay on "已关注".
        pastThrottle();
        activity.bottomButtonArea.performClick();
        await(() -> "关注".equals(focusButton(activity).getText().toString()));
        assertTrue(!open("S002", "tb").sku.getIsMarked());
    }

    @Test
    public void followWhenSignedOutOpensLoginThenReplays() throws Exception {
        SkuDetailActivity activity = open("S003", "jd");
        // Signed out, the click opens login instead of sending the follow; after sign-in, the
        // LOGIN event alone makes the screen send it, with no second click.
        activity.bottomButtonArea.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        signIn();
        EventBus.Holder.instance.bus.onNext(new Event(Event.LOGIN));
        await(() -> "已关注".equals(focusButton(activity).getText().toString()));
        assertTrue(open("S003", "jd").sku.getIsMarked());
    }

    @Test
    public void aFollowRefusedTwiceIsSentAgain() throws Exception {
        signIn();
        ReplacementServer.Route mark = server.route("sku/mark");
        // The counter starts at 2, and `getAndDecrement` returns 2 and then 1 for the first two
        // requests, which get a 500; the third sees 0 and reaches the real handler, so the button
        // can only turn to "已关注" if the screen sends again by itself.
        AtomicInteger refusals = new AtomicInteger(2);
        server.route("sku/mark", request -> {
            if (refusals.getAndDecrement() > 0) {
                throw new ReplacementServer.ApiError(500, "busy");
            }
            return mark.handle(request);
        });
        try {
            SkuDetailActivity activity = open("S005", "jd");
            activity.bottomButtonArea.performClick();
            await(() -> "已关注".equals(focusButton(activity).getText().toString()));
        } finally {
            // The original handler is put back even when the wait fails, so the route is never
            // left wrapped.
            server.route("sku/mark", mark);
        }
    }

    @Test
    public void shareDialogCopiesTheLinkAndToastsWithoutWeChat() throws Exception {
        SkuDetailActivity activity = open("S004", "tb");
        // Item 0 is the WeChat entry; with no WeChat app on the device it only shows a toast.
        clickShareItem(activity, 0);
        assertEquals("未安装微信，无法分享", ShadowToast.getTextOfLatestToast());
        // The throttle must pass here too, or the second share click would be ignored.
        pastThrottle();
        clickShareItem(activity, 2);
        // Copying and the toast run as posted main-thread work, so the looper is drained before
        // the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://item.example/004", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The dialog is gone once an item has been handled.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment") == null);
    }

    /**
     * Clicks the share button, then drains the looper so the dialog's fragment transaction commits
     * and the dialog can be found by its tag. It checks for the three entries and lays out the
     * list so its children exist before clicking one. The final drain runs whatever the click
     * posted.
     */
    static void clickShareItem(SkuDetailActivity activity, int index) {
        activity.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialogFragment dialog = (ShareDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        assertEquals(3, dialog.adapter.getItemCount());
        dialog.recyclerView.measure(1080, 1920);
        dialog.recyclerView.layout(0, 0, 1080, 400);
        dialog.recyclerView.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
