/*
 * Switches one container between fragments keyed by name, keeping each fragment alive and showing
 * only the selected one. On first use of a key, select creates the fragment, adds it and caches it
 * in fragmentMap. Later selects hide the current fragment and show the cached one, so each
 * fragment keeps its view and state.
 */
package app.navigation;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.home.HomeActivityFragment;
import app.util.StringUtils;

import com.zenvonex.dlm.business.structure.home.HomeFragment;
import com.zenvonex.dlm.business.structure.my.MyHomeFragment;
import com.zenvonex.dlm.business.structure.navigation.NavigationCallback;

import java.util.HashMap;

public class FragmentNavigator implements NavigationCallback {

    public int containerId;
    public FragmentManager fragmentManager;
    public HashMap<String, AppBaseFragment> fragmentMap = new HashMap<>();
    /**
     * The fragment last made visible; null until the first successful select.
     */
    public AppBaseFragment currentFragment = null;

    public FragmentNavigator(Context context, int containerId, FragmentManager fragmentManager) {
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void select(String value) {
        if (StringUtils.isEmpty(value)) {
            return;
        }
        boolean shouldAdd = false;
        AppBaseFragment fragment = fragmentMap.get(value);
        if (fragment == null) {
            // An unknown key leaves fragment null and returns below without touching the map or
            // the current fragment. The circle and my keys each get their own instance under their
            // own key.
            switch (value) {
                case "home":
                    fragment = new HomeFragment();
                    break;
                case "activity":
                    fragment = new HomeActivityFragment();
                    break;
                case "circle":
                    fragment = new MyHomeFragment();
                    break;
                case "my":
                    fragment = new MyHomeFragment();
                    break;
            }
            if (fragment == null) {
                return;
            }
            fragmentMap.put(value, fragment);
            shouldAdd = true;
        } else if (currentFragment == fragment) {
            return;
        }
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        if (shouldAdd) {
            fragmentTransaction.add(containerId, fragment, value);
        } else {
            fragmentTransaction.show(fragment);
        }
        currentFragment = fragment;
        // commit is asynchronous, so the status bar is styled right away while the hide and show
        // run on a later pass of the main thread.
        fragmentTransaction.commit();
        fragment.applyStatusBar();
    }
}
