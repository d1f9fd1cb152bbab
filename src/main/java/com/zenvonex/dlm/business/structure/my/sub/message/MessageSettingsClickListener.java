/*
 * Opens MessageSetUpActivity from the clicked view's context on each click. The activity passed to
 * the constructor is not kept.
 */
package com.zenvonex.dlm.business.structure.my.sub.message;

import android.content.Intent;
import android.view.View;

public class MessageSettingsClickListener implements View.OnClickListener {

    public MessageSettingsClickListener(MessageActivity activity) {
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(view.getContext(), MessageSetUpActivity.class);
        view.getContext().startActivity(intent);
    }
}
