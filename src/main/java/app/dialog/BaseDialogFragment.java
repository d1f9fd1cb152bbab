/*
 * Base dialog that inflates a subclass layout, clears the window background and runs its view
 * hooks in a fixed order. onCreate picks the style and theme, and onCreateView inflates
 * getLayoutRes into rootView and then calls findViews, setupViews and setListeners. show attaches
 * the dialog through the activity's fragment manager. Subclasses read rootView in their hooks and
 * call the shared listener on cancel and confirm.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.StringUtils;

import com.zenvonex.dlm.R;

public class BaseDialogFragment extends DialogFragment {
    /**
     * Set in onCreateView before any hook runs, so findViews can look up children in it.
     */
    public View rootView;
    /**
     * Not assigned in this class; MessageDialogFragment checks it for null before each callback.
     */
    public DialogListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass returning 0 here keeps the current theme.
        int theme = getThemeRes();
        if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 1, " + theme);
        }
        // Dialog style 1, with the theme applied only when one is given
        setStyle(STYLE_NO_TITLE, theme != 0 ? theme : getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the dialog framework. getLayoutRes must
        // return a real layout, because the base value 0 is not a valid resource to inflate.
        rootView = inflater.inflate(getLayoutRes(), root, false);
        if (!(getDialog() == null || getDialog().getWindow() == null)) {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        findViews();
        setupViews();
        setListeners();
        // rootView is normally set here; the super fallback only applies if inflation produced
        // null.
        View view = rootView;
        if (view != null) {
            return view;
        }
        return super.onCreateView(inflater, root, savedInstanceState);
    }

    public boolean show(Context context) {
        // Only a FragmentActivity context can show the dialog. Any other context returns false and nothing is
        // added.
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            String fragmentTag = getTag();
            // An empty tag falls back to one fixed tag, so all such dialogs share it.
            if (StringUtils.isEmpty(fragmentTag)) {
                fragmentTag = "BaseDialogFragment";
            }
            try {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(this, fragmentTag);
                fragmentTransaction.commit();
                // Running the pending transaction now attaches the dialog before true is returned.
                // Any exception, such as committing after the activity saved its state, is
                // swallowed and reported as false.
                fragmentManager.executePendingTransactions();
                return true;
            } catch (Exception ignore) {
            }
        }
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setListeners() {
    }

    public void setupViews() {
    }

    public int getLayoutRes() {
        return 0;
    }

    /**
     * Default dialog theme, which subclasses may override.
     */
    public int getThemeRes() {
        return R.style.Normal_Dialog;
    }

    public void findViews() {
    }

    public interface DialogListener {
        void onCancel();

        void onConfirm();
    }
}
