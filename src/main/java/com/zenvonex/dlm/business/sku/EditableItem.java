/*
 * Lets a list row toggle its selection control and show a checked state.
 */
package com.zenvonex.dlm.business.sku;

public interface EditableItem {
    void setEditMode(boolean show);

    void setChecked(boolean checked);
}
