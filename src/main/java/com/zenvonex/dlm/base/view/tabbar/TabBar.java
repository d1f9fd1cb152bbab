/*
 * Specializes BaseTabBar with SkuConfObj as its type argument and adds only the XML-inflation
 * constructor.
 */
package com.zenvonex.dlm.base.view.tabbar;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvonex.dlm.business.pojo.SkuConfObj;

import tabbar.BaseTabBar;

public class TabBar extends BaseTabBar<SkuConfObj> {
    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
