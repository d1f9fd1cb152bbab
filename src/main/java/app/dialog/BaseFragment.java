/*
 * Base content fragment that inflates its layout once and reuses that view whenever the fragment's
 * view is created again. onCreate passes any arguments to parseArguments. The first onCreateView
 * inflates the layout and calls initViews then loadData, later calls only run refreshViews, and
 * onResume can restyle the status bar.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvonex.dlm.base.utils.DeviceUtils;

public abstract class BaseFragment extends Fragment {
    /**
     * Style used by applyStatusBar; Dark unless a subclass changes it.
     */
    public DeviceUtils.StatusBarState statusBarState = DeviceUtils.StatusBarState.Dark;
    public View contentView;
    public boolean initialized;
    public boolean shouldApplyStatusBar = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                // A failure while parsing is swallowed, so the fragment is still created with
                // whatever fields were set before the error.
                parseArguments(arguments);
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldApplyStatusBar) {
            applyStatusBar();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadData runs once per instance, since this class never resets initialized; a second
        // onCreateView only refreshes the kept contentView.
        if (initialized) {
            refreshViews();
        } else {
            contentView = inflater.inflate(getLayoutId(), container, false);
            initialized = true;
            initViews(contentView);
            loadData();
        }
        return contentView;
    }

    public abstract void loadData();

    public abstract void initViews(View view);

    public abstract int getLayoutId();

    public abstract void refreshViews();

    public abstract void parseArguments(Bundle bundle);

    public void applyStatusBar() {
        // With getActivity() null this does nothing.
        if (getActivity() != null) {
            DeviceUtils.setStatusBarStyle(getActivity(), statusBarState);
        }
    }
}
