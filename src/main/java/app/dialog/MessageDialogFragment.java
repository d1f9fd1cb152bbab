/*
 * Message dialog with a title line and cancel and confirm buttons, shown at a fixed width.
 * findViews binds the child views and shows or hides the title based on message. setListeners
 * wires both buttons to the shared listener, and onStart widens the window once the dialog exists.
 * Set message before the view is created, or call updateTitle again afterwards.
 */
package app.dialog;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import common.DimenUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

import com.zenvonex.dlm.R;

public class MessageDialogFragment extends BaseDialogFragment {
    public String message;
    public TextView titleView;
    public TextView descView;
    public TextView closeButton;
    public TextView submitButton;

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // onStart runs after the dialog window exists, so the width set here replaces the
            // default dialog width on each start, while the height keeps its value.
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DimenUtils.getDimensionPixelSize(R.dimen.D302);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void findViews() {
        titleView = rootView.findViewById(R.id.title);
        descView = rootView.findViewById(R.id.desc);
        closeButton = rootView.findViewById(R.id.closeButton);
        submitButton = rootView.findViewById(R.id.submitButton);
        updateTitle();
        String desc = null;
        if (StringUtils.isEmpty(desc)) {
            if (descView != null) {
                descView.setVisibility(View.GONE);
            }
        } else {
            if (descView != null) {
                descView.setVisibility(View.VISIBLE);
            }
            if (descView != null) {
                descView.setText(null);
            }
        }
        if (!StringUtils.isEmpty(null) && closeButton != null) {
            closeButton.setText(null);
        }
        if (!StringUtils.isEmpty(null) && submitButton != null) {
            submitButton.setText(null);
        }
    }

    /**
     * A null or empty message hides the title; any other message is shown as its text. Before
     * findViews binds titleView, this call does nothing.
     */
    public final void updateTitle() {
        if (StringUtils.isEmpty(message)) {
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        } else {
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
            if (titleView != null) {
                titleView.setText(message);
            }
        }
    }

    @Override
    public void setListeners() {
        // Both buttons notify the listener first and then dismiss, so the callback runs while the
        // dialog is still attached; with no listener a click only dismisses.
        ViewUtils.setThrottledClickListener(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        ViewUtils.setThrottledClickListener(submitButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_normal_layout;
    }
}
