/*
 * Serializable data for one navigation entry: an id, a title and two icon sources.
 */
package com.zenvonex.dlm.business.structure.navigation;

import java.io.Serializable;

public class NavigationObj implements Serializable {
    private static final long serialVersionUID = -7122003417171192460L;
    public String id;
    public String title;
    public String icon;
    /**
     * Zero means no local drawable; in that case NavigationViewHolder loads the icon string as an
     * image URL instead.
     */
    public int iconResId = 0;

    public String getIcon() {
        return icon;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
