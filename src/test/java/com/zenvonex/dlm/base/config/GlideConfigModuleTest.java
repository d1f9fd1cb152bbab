/*
 * Checks that the app's Glide module turns off manifest module parsing, and that a fresh Glide
 * start reaches its registerComponents, shown by the log line Robolectric records under the
 * module's tag.
 */
package com.zenvonex.dlm.base.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GlideConfigModuleTest {
    @Test
    public void glideFindsTheAppModuleAndSkipsManifestModules() {
        assertFalse(new GlideConfigModule().isManifestParsingEnabled());
        // tearDown drops any Glide singleton left by earlier tests, so the get call builds a new
        // one and runs the module again.
        Glide.tearDown();
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry();
        assertTrue(ShadowLog.getLogsForTag("GlideConfigModule").stream()
                .anyMatch(log -> log.msg.equals("registerComponents")));
        Glide.tearDown();
    }
}
