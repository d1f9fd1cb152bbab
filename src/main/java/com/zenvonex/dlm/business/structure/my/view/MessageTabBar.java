/*
 * Tab bar over NoticeNumObj entries whose loadColors fills both normalTextColor and
 * selectedTextColor from the same normal_text_color resource, so a selected tab's text has the
 * same color as an unselected one.
 */
package com.zenvonex.dlm.business.structure.my.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.structure.my.pojo.NoticeNumObj;

import tabbar.BaseTabBar;

public class MessageTabBar extends BaseTabBar<NoticeNumObj> {
    public MessageTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadColors() {
        normalTextColor = getResources().getColor(R.color.normal_text_color);
        selectedTextColor = getResources().getColor(R.color.normal_text_color);
    }
}
