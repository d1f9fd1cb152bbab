/*
 * Closes the settings screen on click. Android then returns to the activity that started it, such
 * as MessageActivity through its settings button.
 */
package com.zenvonex.dlm.business.structure.my.sub.message;

import android.view.View;

public class MessageSetUpBackClickListener implements View.OnClickListener {

    public final MessageSetUpActivity activity;

    public MessageSetUpBackClickListener(MessageSetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
