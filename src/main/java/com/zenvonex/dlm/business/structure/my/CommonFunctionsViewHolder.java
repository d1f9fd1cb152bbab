/*
 * Binds one grid entry and, for the "message" entry only, listens to RedDotManager. Counts for the
 * sources "srv" and "sys" are kept separately, and the dot shows while their sum is above zero;
 * other types are ignored. Because holders are reused, bind either registers the listener and asks
 * for a refresh, or removes it and hides the dot.
 */
package com.zenvonex.dlm.business.structure.my;

import android.view.View;
import android.widget.TextView;

import com.zenvonex.dlm.R;

import app.list.ListItem;
import app.list.ListViewHolder;
import app.util.StringUtils;
import app.util.ViewUtils;
import reddot.RedDotManager;

/**
 * A grid entry; the "message" entry shows a red dot while a notice source has unread notices.
 */
public final class CommonFunctionsViewHolder extends ListViewHolder {
    public TextView titleView;
    public View redDot;
    public CommonFunctionsObj obj;
    public int srvCount;
    public int sysCount;

    /**
     * One listener instance per holder, so the add and remove calls in bind refer to the same
     * object.
     */
    public RedDotManager.RedDotListener redDotListener = new RedDotManager.RedDotListener() {
        @Override
        public void onCountChanged(String type, int count) {
            if (StringUtils.isEqual(type, "srv")) {
                srvCount = count;
            } else if (StringUtils.isEqual(type, "sys")) {
                sysCount = count;
            }
            // Example: srv 0 and sys 3 give 3, so the dot shows; when sys later drops to 0, it
            // hides again.
            ViewUtils.setVisible(redDot, srvCount + sysCount > 0);
        }

        @Override
        public String getKey() {
            return "message";
        }
    };

    public CommonFunctionsViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.functionTitle);
        redDot = itemView.findViewById(R.id.redDot);
    }

    @Override
    public void bind(ListItem<?> item) {
        obj = (CommonFunctionsObj) item.data;
        titleView.setText(obj.title);
        if (StringUtils.isEqual(obj.getId(), "message")) {
            RedDotManager.getInstance().addListener(redDotListener);
            RedDotManager.getInstance().refresh(redDotListener);
        } else {
            // A holder reused after showing the message entry must stop listening, or a later
            // count would show the dot on another entry.
            RedDotManager.getInstance().removeListener(redDotListener);
            ViewUtils.setVisible(redDot, false);
        }
    }

    /**
     * The messages are being read: the dot goes until new counts come.
     */
    public void markRead() {
        srvCount = 0;
        sysCount = 0;
        ViewUtils.setVisible(redDot, false);
    }
}
