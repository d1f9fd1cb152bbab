/*
 * Screen that hosts a phone-binding view for the user passed in the intent. It finishes itself
 * through the view's callback and forwards activity results to the view.
 */
package com.zenvonex.dlm.business.structure.my;

import android.content.Intent;
import android.os.Bundle;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.business.structure.my.pojo.UserObj;
import com.zenvonex.dlm.business.structure.my.view.BindPhoneNumView;

import base.BaseActivity;

/**
 * Hosts BindPhoneNumView for the user in extra user_obj_key; closes when the view calls back.
 */
public class BindPhoneActivity extends BaseActivity {

    public BindPhoneNumView bindView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate; BaseActivity applies it in onPostCreate, which runs later.
        statusBarState = DeviceUtils.StatusBarState.Light;
        setContentView(R.layout.activity_bind_phone);
        bindView = findViewById(R.id.subview);
        // A missing extra gives null here.
        bindView.setUserObj((UserObj) getIntent().getSerializableExtra("user_obj_key"));
        bindView.setCallBack(this::finish);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the view can handle the results of screens it started through this
        // activity.
        bindView.handleTicketResult(requestCode, resultCode, data);
    }
}
