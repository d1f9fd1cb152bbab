/*
 * Common base type for the fragments that FragmentNavigator caches and switches between.
 */
package app.navigation;

import app.dialog.BaseFragment;

public abstract class AppBaseFragment extends BaseFragment {
}
