/*
 * Click listener that BottomNavigationView registers on itself through
 * ViewUtils.setThrottledClickListener, passing itself as the argument.
 */
package com.zenvonex.dlm.business.structure.navigation;

import android.view.View;

public class BottomNavClickListener implements View.OnClickListener {
    public BottomNavClickListener(BottomNavigationView bottomNavigationView) {
    }

    @Override
    public void onClick(View v) {
    }
}
