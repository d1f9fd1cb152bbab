/*
 * Change listener of a red-dot switch on the settings view.
 */
package settings;

import android.widget.CompoundButton;

import com.zenvonex.dlm.business.structure.my.view.SrvSetUpView;

import reddot.RedDotManager;

/**
 * Saves a red-dot setting when its switch changes.
 */
public class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SrvSetUpView view;

    public SwitchCheckListener(SrvSetUpView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saving comes before notifyListeners, so every listener gets counts recomputed after the
        // change.
        view.saveRedDot(isChecked);
        RedDotManager.getInstance().notifyListeners();
    }
}
