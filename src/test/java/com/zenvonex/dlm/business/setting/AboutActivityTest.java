/*
 * Opens the About screen from a plain intent, checks the title, app name and version text it
 * shows, then checks that the back button finishes it.
 */
package com.zenvonex.dlm.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTitleNameAndVersionAndBackFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class);
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class, intent).setup();
        AboutActivity activity = controller.get();

        assertEquals("关于我们", activity.titleText.getText().toString());
        assertEquals("DLMAndroid版", activity.appNameText.getText().toString());
        // The version string is matched exactly, so this assertion must change whenever the app's
        // version text does.
        assertEquals("V0.94", activity.appVersionText.getText().toString());

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
