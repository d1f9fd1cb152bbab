/*
 * Handles the dialog callbacks for a MainTabsHelper owner. onCancel saves first_agree as true in
 * ConfigPrefs and then shows the main tabs, while onConfirm finishes the owner's activity.
 */
package agreement;

import android.content.SharedPreferences;

import com.zenvonex.dlm.MainActivity;

import app.dialog.BaseDialogFragment;
import app.prefs.ConfigPrefs;

public class AgreementListener implements BaseDialogFragment.DialogListener {

    public final MainTabsHelper owner;

    public AgreementListener(MainTabsHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // activity is held as a SplashView and cast to MainActivity here; if it is null, nothing
        // happens.
        if(null != owner.activity) {
            ((MainActivity) owner.activity).finish();
        }
    }

    @Override
    public void onCancel() {
        SharedPreferences.Editor editor = ConfigPrefs.getPrefs().edit();
        editor.putBoolean("first_agree", true);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the flag can be read before the tabs appear.
        editor.apply();
        MainTabsHelper.showMainTabs(owner);
    }
}
