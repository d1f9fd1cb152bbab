/*
 * Holder for one navigation entry: bind fills the icon and title from a NavigationItem, and the
 * red-dot listener keeps separate srv and sys counts that decide whether the dot shows. The dot
 * appears only on the entry whose id is my, and only while dotHidden is false. It is hidden once
 * both counts are zero.
 */
package com.zenvonex.dlm.business.structure.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.dlm.R;

import app.list.ListItem;
import app.list.ListViewHolder;

import app.util.StringUtils;

import config.ApiConfig;

import reddot.RedDotManager;

import ui.ToastUtils;


public final class NavigationViewHolder extends ListViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public View redDotView;
    public int srvRedDotCount;
    public int sysRedDotCount;
    public NavigationObj navigationObj;
    public boolean redDotRegistered;
    public boolean dotHidden;
    public RedDotManager.RedDotListener redDotListener = new RedDotManager.RedDotListener() {
        @Override
        public void onCountChanged(String type, int count) {
            // Only a changed count triggers an update; for example, srv at 3 followed by another 3
            // does nothing. Other type strings are ignored.
            if (StringUtils.isEqual(type, "srv")) {
                if (srvRedDotCount != count) {
                    srvRedDotCount = count;
                    updateRedDot(count);
                }
            } else if (StringUtils.isEqual(type, "sys")) {
                if (sysRedDotCount != count) {
                    sysRedDotCount = count;
                    updateRedDot(count);
                }
            }
        }

        @Override
        public String getKey() {
            return "";
        }
    };

    public NavigationViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.navigationImage);
        titleView = itemView.findViewById(R.id.navigationTitle);
        redDotView = itemView.findViewById(R.id.redDot);
    }

    @Override
    public void bind(ListItem<?> item) {
        if (item instanceof NavigationItem) {
            NavigationObj newData = ((NavigationItem) item).data;
            // A null payload leaves the previous navigationObj and the views as they were.
            if (newData == null) {
                return;
            }
            this.navigationObj = newData;
            if (this.iconView != null) {
                // A non-zero resource id takes priority over the icon string.
                if (newData.getIconResId() != 0) {
                    this.iconView.setImageResource(newData.getIconResId());
                } else {
                    String url = newData.getIcon();
                    if (!StringUtils.isEmpty(url)) {
                        // relative icon paths are resolved against the base address
                        if (url.startsWith("/")) {
                            url = ApiConfig.baseUrl + url;
                        }
                    }
                    ToastUtils.loadImage(this.iconView, url, this.iconView);
                }
            }
            if (this.titleView != null) {
                this.titleView.setText(newData.getTitle());
            }
        }
    }

    public final void updateRedDot(int count) {
        // A positive count shows the dot only for the my entry, and not while dotHidden is set;
        // other entries are left unchanged.
        if (count > 0) {
            if (this.navigationObj != null && StringUtils.isEqual(this.navigationObj.getId(), "my")) {
                if (dotHidden) {
                    return;
                }
                if (redDotView != null) {
                    this.redDotView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Hides the dot only when both counts are zero; for example, srv dropping to 0 while
            // sys is still 2 keeps the dot visible.
            if (srvRedDotCount == 0 && sysRedDotCount == 0) {
                hideRedDot();
            }
        }
    }

    public final void hideRedDot() {
        if (redDotView != null) {
            this.redDotView.setVisibility(View.GONE);
        }
    }
}
