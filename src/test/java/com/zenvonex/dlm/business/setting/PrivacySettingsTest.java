/*
 * Checks that each of the three rows on the privacy settings screen starts WebViewActivity with
 * its own title and page address, under the title and URL extras, and that back finishes the
 * screen.
 */
package com.zenvonex.dlm.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvonex.dlm.business.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsTest {

    @Test
    public void eachRowOpensItsPageAndBackFinishes() {
        PrivacySettings activity = Robolectric.buildActivity(PrivacySettings.class).setup().get();
        assertEquals("隐私设置", activity.titleText.getText().toString());
        SettingItemView[] rows = {activity.permissionItem, activity.privacyPolicyItem, activity.registrationAgreementItem};
        String[][] expected = {
                {"应用权限说明", "https://static.store.example/doc/appermissiondesc.html"},
                {"隐私政策", "https://static.store.example/doc/privacy.html"},
                {"用户服务协议", "https://static.store.example/doc/protocol.html"}};
        // Rows and expected pairs share an index, so both arrays must keep the same order. Each
        // click's intent is taken off the queue before the next click.
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(expected[i][0], intent.getStringExtra("activity_title_key"));
            assertEquals(expected[i][1], intent.getStringExtra("url_key"));
        }
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
