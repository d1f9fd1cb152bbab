/*
 * A SettingItemView whose right image is a checkbox drawn from a checked flag. The flag is read
 * from the checked XML attribute and changed through setChecked.
 */
package com.zenvonex.dlm.business.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenvonex.dlm.R;

public class SettingItemSwitchView extends SettingItemView {

    /**
     * Has no initializer, so the value loadAttributes sets while the super constructor runs is
     * kept; an initializer would run after that and reset it.
     */
    public boolean checked;


    public SettingItemSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refresh() {
        // super.refresh sets the image's visibility from showRightImage first, and the checkbox
        // drawable is then applied on top.
        super.refresh();

        if (checked) {
            rightImage.setImageResource(R.drawable.btn_check_box_selected);
        } else {
            rightImage.setImageResource(R.drawable.btn_check_box);
        }

    }

    public void setChecked(boolean checked) {
        this.checked = checked;

        if (checked) {
            rightImage.setImageResource(R.drawable.btn_check_box_selected);
        } else {
            rightImage.setImageResource(R.drawable.btn_check_box);
        }

    }

    @Override
    public void loadAttributes(AttributeSet attrs) {
        super.loadAttributes(attrs);

        TypedArray typedArray = null;
        try {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SettingItemSwitchView);

            checked = typedArray.getBoolean(R.styleable.SettingItemSwitchView_checked, false);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

}
