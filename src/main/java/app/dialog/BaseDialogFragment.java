package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.a_2;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.l_2;
import androidx.fragment.app.p_2;

import app.util.StringUtils;

import com.zenvonex.dlm.R;

import java.lang.ref.WeakReference;

public class BaseDialogFragment extends l_2 {
    public View rootView;
    public DialogListener listener;

    @Override
    public void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
        // A subclass returning 0 here leaves d0 at its existing value.
        int theme = getThemeRes();
        if (b0_2.P(2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 1, " + theme);
        }
        // Dialog style 1, with the theme applied only when one is given
        c0 = 1;
        if (theme != 0) {
            d0 = theme;
        }
    }

    @Override
    public View K(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        // getLayoutRes must be overridden, because the default 0 is not a valid layout resource.
        rootView = inflater.inflate(getLayoutRes(), root, false);
        if (!(j0 == null || j0.getWindow() == null)) {
            j0.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        // findViews runs first so that setupViews and setListeners see views that have already
        // been looked up.
        findViews();
        setupViews();
        setListeners();
        // rootView is set by the inflate above, so the fallback is reached only if a hook clears
        // it.
        View view = rootView;
        if (view != null) {
            return view;
        }
        if (V != 0) {
            return inflater.inflate(V, root, false);
        }
        return null;
    }

    public boolean show(Context context) {
        WeakReference referenceContext = new WeakReference(context);
        // Only a p_2 context can show the dialog. Any other context returns false and nothing is
        // added.
        if (context instanceof p_2) {
            b0_2 fragmentManager = ((p_2) context).r();
            String fragmentTag = C;
            // An empty C falls back to one fixed tag, so all such dialogs share it.
            if (StringUtils.isEmpty(fragmentTag)) {
                fragmentTag = "BaseDialogFragment";
            }
            // Any exception while adding or committing is swallowed and reported as false.
            try {
                a_2 fragmentTransaction = new a_2(fragmentManager);
                fragmentTransaction.i(0, this, fragmentTag, 1);
                fragmentTransaction.f();
                fragmentManager.C(true);
                fragmentManager.J();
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
