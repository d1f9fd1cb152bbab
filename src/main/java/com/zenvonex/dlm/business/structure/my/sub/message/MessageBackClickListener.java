/*
 * Closes the owning MessageActivity on click; its finish override also clears the notice cache.
 */
package com.zenvonex.dlm.business.structure.my.sub.message;

import android.view.View;

public class MessageBackClickListener implements View.OnClickListener {

    public final MessageActivity activity;

    public MessageBackClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
