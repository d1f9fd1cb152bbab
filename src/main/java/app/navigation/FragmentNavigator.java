package app.navigation;

import android.content.Context;

import androidx.fragment.app.a_2;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.j0_2;

import app.home.HomeFragment2;
import app.util.StringUtils;

import com.zenvonex.dlm.business.structure.home.HomeFragment;
import com.zenvonex.dlm.business.structure.my.MyHomeFragment;
import com.zenvonex.dlm.business.structure.navigation.NavigationCallback;

import java.util.HashMap;

/**
 * Switches fragments within one container by hiding the previous fragment instead of removing it,
 * so each one keeps its state.
 */
public class FragmentNavigator implements NavigationCallback {

    public int containerId;
    public b0_2 fragmentManager;
    public HashMap<String, AppBaseFragment> fragmentMap = new HashMap<>();
    public AppBaseFragment currentFragment = null;

    public FragmentNavigator(Context context, int containerId, b0_2 fragmentManager) {
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void select(String value) {
        // A null or empty key is ignored and the current selection stays.
        if (StringUtils.isEmpty(value)) {
            return;
        }
        boolean shouldAdd = false;
        // Fragments are cached per key, so each key is created at most once per navigator.
        AppBaseFragment fragment = fragmentMap.get(value);
        if (fragment == null) {
            switch (value) {
                case "home":
                    fragment = new HomeFragment();
                    break;
                case "activity":
                    fragment = new HomeFragment2();
                    break;
                case "circle":
                    fragment = new MyHomeFragment();
                    break;
                case "my":
                    fragment = new MyHomeFragment();
                    break;
            }
            // An unknown key creates nothing, changes no state and commits no transaction.
            if (fragment == null) {
                return;
            }
            fragmentMap.put(value, fragment);
            shouldAdd = true;
        } else if (currentFragment == fragment) {
            return;
        }
        a_2 fragmentTransaction = new a_2(this.fragmentManager);
        if (currentFragment != null) {
            b0_2 fm = currentFragment.w;
            // The hide is queued only when the fragment has no manager or the same manager as this
            // transaction. Otherwise it throws.
            if (fm == null || fm == fragmentTransaction.q) {
                // Operation 4 hides the fragment
                fragmentTransaction.b(new j0_2.a_2(4, currentFragment));
            } else {
                throw new IllegalStateException("Cannot hide Fragment attached to a different FragmentManager. Fragment " + currentFragment.toString() + " is already attached to a FragmentManager.");
            }
        }
        if (shouldAdd) {
            // A new fragment is added under its key as the tag.
            fragmentTransaction.i(containerId, fragment, value, 1);
        } else {
            b0_2 fm = fragment.w;
            if (fm == null || fm == fragmentTransaction.q) {
                // Operation 5 shows the fragment
                fragmentTransaction.b(new j0_2.a_2(5, fragment));
            } else {
                throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
            }
        }
        currentFragment = fragment;
        fragmentTransaction.f();
        // Applied on every switch, whether or not shouldApplyStatusBar is set.
        fragment.applyStatusBar();
    }
}
