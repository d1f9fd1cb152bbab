/*
 * Robolectric end-to-end tests of MainActivity. The first covers the first-run agreement dialog.
 * Declining finishes the activity and leaves first_agree false. Accepting stores it and shows the
 * bottom navigation, and a later start skips the dialog but adds the navigation only after a
 * delay. The second presets agreement and uses TestSession.await to wait for the home lists and
 * paged sku lists to fill. It follows clicks to other activities and to the share dialog, checks
 * that page data reaches DataCache and CacheManager, and checks that switching bottom tabs hides
 * and reshows the same fragment instances with their state kept.
 */
package com.zenvonex.dlm;

import static testutil.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvonex.dlm.business.mainlist.MainListView;
import com.zenvonex.dlm.business.pojo.SkuListResultData;
import com.zenvonex.dlm.business.search.SearchResultActivity;
import com.zenvonex.dlm.business.search.view.adapter.FilterViewHolder;
import com.zenvonex.dlm.business.sku.site.SiteSkuListActivity;
import com.zenvonex.dlm.business.structure.home.HomeFragment;
import com.zenvonex.dlm.business.webview.WebViewActivity;
import com.zenvonex.dlm.business.structure.navigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.home.HomeActivityFragment;
import app.cache.CacheManager;
import app.prefs.ConfigPrefs;
import app.share.ShareDialogFragment;
import app.store.DataCache;
import sku.SkuListFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the i-th laid-out child of the bottom navigation's RecyclerView, which is one bottom
     * tab.
     */
    static View tab(MainActivity activity, int i) {
        return ((BottomNavigationView) activity.findViewById(R.id.nav_view)).recyclerView.getChildAt(i);
    }

    @Test
    public void firstRunAsksForTheAgreement() throws Exception {
        // On a first run the agreement dialog appears and cannot be cancelled.
        MainActivity declined = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // Declining finishes the activity and leaves first_agree unset.
        dialog.findViewById(R.id.cancelButton).performClick();
        assertTrue(declined.isFinishing());
        assertFalse(ConfigPrefs.getPrefs().getBoolean("first_agree", false));

        // first_agree is still false, so this second start shows the dialog again.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.showText);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The agreement text holds two links, and each must open WebViewActivity.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(text);
            // getNextStartedActivity consumes the recorded start, so each link has to start its
            // own activity.
            assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Accepting stores first_agree and builds the main layout at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.submitButton).performClick();
        assertTrue(ConfigPrefs.getPrefs().getBoolean("first_agree", false));
        assertNotNull(activity.findViewById(R.id.nav_view));
        // After 600 ms of main-looper time the splash's main view has been hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, activity.splashController.mainView.getVisibility());

        // Clears the recorded dialog, so the null check below proves this start shows none.
        ShadowDialog.reset();
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // On later starts the navigation is not there right after setup; it appears within 200 ms
        // of looper time.
        assertNull(later.findViewById(R.id.nav_view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(later.findViewById(R.id.nav_view));
    }

    @Test
    public void homeLoadsAndTabsKeepTheirFragments() throws Exception {
        // commit writes synchronously, so the activity sees the agreement during setup.
        ConfigPrefs.getPrefs().edit().putBoolean("first_agree", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is added under the tag "home", asynchronously after setup.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("home") != null);
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
        MainListView list = home.mainListView;
        // Waits until the like list has 5 items, the channel tabs 3 and the activity banners 3,
        // the sizes this test expects from the served home data.
        await(() -> list.skuLikeView.likeAdapter.getItemCount() == 5 && list.tabAdapter.getItemCount() == 3
                && list.skuActivityAdapter.dataList != null && list.skuActivityAdapter.dataList.size() == 3);
        // One tab view is built for each channel tab item.
        assertEquals(3, list.tabBar.tabContainer.getChildCount());
        // The third bottom tab's red dot becomes visible once unread counts have arrived.
        await(() -> tab(activity, 2).findViewById(R.id.redDot).isShown());
        list.skuLikeView.likeRecyclerView.getChildAt(0).performClick();
        // A like item opens SiteSkuListActivity.
        assertEquals(SiteSkuListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((RecyclerView) list.skuActivityPager.getChildAt(0)).getChildAt(0).findViewById(R.id.adjustImageView).performClick();
        // The first banner image opens a URL passed under the "url_key" extra.
        assertEquals("https://act.example/1/1", shadowOf(activity).getNextStartedActivity().getStringExtra("url_key"));
        list.searchBox.performClick();
        assertEquals(SearchResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.mainShareButton.performClick();
        // The dialog found by tag holds the same shareInfo object the list holds.
        assertSame(list.shareInfo, ((ShareDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment")).shareObj);
        // Paged sku lists are child fragments tagged "f" plus the page id, starting with "f0".
        await(() -> home.getChildFragmentManager().findFragmentByTag("f0") != null);
        SkuListFragment first = (SkuListFragment) home.getChildFragmentManager().findFragmentByTag("f0");
        await(() -> first.skuAdapter.getItemCount() == 10);
        // The first page's data sits in DataCache once loaded, while the CacheManager copy may
        // come later, hence the await below.
        assertNotNull(DataCache.Holder.INSTANCE.map.get(first.dataLoader.cacheKey()));
        await(() -> CacheManager.Holder.instance.get(first.dataLoader.cacheKey(), SkuListResultData.class) != null);
        // Loading more adds the next page, taking the list from 10 to 20 items.
        assertTrue(first.refreshLayout.autoLoadMore());
        await(() -> first.skuAdapter.getItemCount() == 20);

        // Clicking the second channel tab creates page "f1", which loads its own first 10 items.
        list.tabBar.tabContainer.getChildAt(1).performClick();
        await(() -> home.getChildFragmentManager().findFragmentByTag("f1") != null
                && ((SkuListFragment) home.getChildFragmentManager().findFragmentByTag("f1")).skuAdapter.getItemCount() == 10);
        SkuListFragment second = (SkuListFragment) home.getChildFragmentManager().findFragmentByTag("f1");
        await(() -> CacheManager.Holder.instance.get(second.dataLoader.cacheKey(), SkuListResultData.class) != null);

        // The second bottom tab adds the fragment tagged "activity".
        tab(activity, 1).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("activity") != null);
        HomeActivityFragment activities = (HomeActivityFragment) activity.getSupportFragmentManager().findFragmentByTag("activity");
        await(() -> activities.listAdapter.getItemCount() == 4);
        // A row is its picture, which the replacement serves.
        await(() -> activities.pageList.findViewHolderForAdapterPosition(0) != null
                && ((ImageView) ((FilterViewHolder) activities.pageList.findViewHolderForAdapterPosition(0)).contentView).getDrawable() != null);
        // Home is hidden, not removed, while the activity tab is shown.
        assertTrue(home.isHidden());
        tab(activity, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same home instance comes back and is shown, and the activity fragment is hidden.
        assertSame(home, activity.getSupportFragmentManager().findFragmentByTag("home"));
        assertFalse(home.isHidden());
        assertTrue(activities.isHidden());
        // The second channel page stays selected, and the first page keeps its 20 items.
        assertEquals(1, list.viewPager.getCurrentItem());
        assertEquals(20, first.skuAdapter.getItemCount());
    }
}
