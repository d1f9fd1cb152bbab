/*
 * Shared activity base that applies a chosen status bar style once creation has finished, with a
 * switch to skip it.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvonex.dlm.base.utils.DeviceUtils;

/**
 * Base of every screen. Subclasses set {@link #statusBarState} and {@link #baseSetupEnabled}
 * after super.onCreate, so the status bar style is applied once their onCreate has run.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until a subclass assigns it; it is passed to DeviceUtils as is.
     */
    public DeviceUtils.StatusBarState statusBarState;

    public boolean baseSetupEnabled = true;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A subclass that sets this to false skips the style call entirely.
        if (baseSetupEnabled) {
            DeviceUtils.setStatusBarStyle(this, statusBarState);
        }
    }
}
