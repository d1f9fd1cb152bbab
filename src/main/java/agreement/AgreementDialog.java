/*
 * Shows a dialog that asks the user to read the user service agreement and the privacy policy,
 * whose titles are clickable spans in the message text. findViews builds that message from
 * rootView, so it needs the layout already inflated, and it makes the dialog non-cancelable.
 * setListeners sends each button to one listener callback and then dismisses. onStart sets the
 * window width to a fixed dimension.
 */
package agreement;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvonex.dlm.R;

import common.DimenUtils;
import app.dialog.BaseDialogFragment;
import span.PrivacyPolicySpan;
import span.UserAgreementSpan;
import app.util.StringUtils;
import app.util.ViewUtils;

public class AgreementDialog extends BaseDialogFragment {

    public static final int DEFAULT_INDEX = 0;
    public TextView messageText;
    
    public TextView submitButton;
    public TextView cancelButton;
    
    @Override
    public void onStart() {
        super.onStart();
        // getDialog() or its window can be null, and then the width override is skipped and the
        // theme's default size stays.
        if (null != getDialog() && null != getDialog().getWindow()) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // D302 is resolved to whole pixels for the current density; only the width is changed
            // and the height keeps its existing value.
            layoutParams.width = DimenUtils.getDimensionPixelSize(R.dimen.D302);
            window.setAttributes(layoutParams);
        }
    }
    
    @Override
    public void findViews() {
        messageText = rootView.findViewById(R.id.showText);
        submitButton = rootView.findViewById(R.id.submitButton);
        cancelButton = rootView.findViewById(R.id.cancelButton);
        Context context = requireContext();

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append("请您先阅读");

        // Each span's offsets are read from the builder length before and after its append, so the
        // span covers exactly the bracketed title. For example, after the 5-character prefix, a
        // 4-character title becomes 6 characters with its brackets, giving the span [5, 11).
        int agreementStart = ssb.length();
        ssb.append("《" + StringUtils.getString(R.string.user_service_agreement) + "》");
        int agreementEnd = ssb.length();
        // INCLUSIVE_EXCLUSIVE keeps text appended at the span's end, such as the following
        // connector, outside the link.
        ssb.setSpan(new UserAgreementSpan(context), agreementStart, agreementEnd,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ssb.append("和");

        int policyStart = ssb.length();
        ssb.append("《" + StringUtils.getString(R.string.privacy_policy) + "》");
        int policyEnd = ssb.length();
        ssb.setSpan(new PrivacyPolicySpan (context), policyStart, policyEnd,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ssb.append("，如您同意以上内容，请点击同意，开始使用我们的产品和服务！");

        if (null != messageText) {
            messageText.setText(ssb);
        }
        // LinkMovementMethod routes taps on the text to any ClickableSpan in it; without it the
        // titles are drawn but ignore taps.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());

        // The fragment and, if it already exists, its dialog are both made non-cancelable, so the
        // back key cannot close the dialog and only the buttons dismiss it.
        setCancelable(false);
        if (null != getDialog()) {
            getDialog().setCancelable(false);
        }
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
    
    @Override
    public void setListeners() {
        ViewUtils.setThrottledClickListener(submitButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The submit button reports through onCancel; a null listener is skipped, and the
                // dialog is dismissed either way.
                if (null != listener) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        
        ViewUtils.setThrottledClickListener(cancelButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel button reports through onConfirm, then dismisses in the same way.
                if (null != listener) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    
    }
    
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_first_agree_layout;
    }
    
    @Override
    public int getThemeRes() {
        return R.style.Normal_Dialog_ForbidTouchOutside;
    }
    
    @Override
    public boolean show(Context context) {
        return super.show(context);
    }
    
    
}
