/*
 * Settings row with a notification switch backed by a boolean preference. The constructor inflates
 * the layout, attaches SwitchCheckListener, shows the getDesc text and loads the switch state from
 * SettingPrefs. Subclasses change the preference key, the read method and the text by overriding
 * saveRedDot, refreshSwitch and getDesc, which the constructor reaches through dynamic dispatch.
 */
package com.zenvonex.dlm.business.structure.my.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.prefs.SettingPrefs;

import com.zenvonex.dlm.R;

import settings.SwitchCheckListener;

public class SrvSetUpView extends LinearLayout {
    public Switch notificationSwitch;
    public TextView descView;

    public SrvSetUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_message_set_up_layout, this, true);
        this.descView = findViewById(R.id.setUpDesc);
        this.notificationSwitch = findViewById(R.id.notificationSwitch);
        this.notificationSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this));
        String desc = this.getDesc();
        if (this.descView != null) {
            this.descView.setText(desc);
        }
        // The listener is attached first, so if the stored value differs from the switch's current
        // state, this setChecked also fires it.
        refreshSwitch();
    }

    public SrvSetUpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void saveRedDot(boolean value) {
        SharedPreferences.Editor editor = SettingPrefs.getPrefs().edit();
        editor.putBoolean("sp_setting_srv_red_dot", value);
        editor.apply();
    }

    public void refreshSwitch() {
        notificationSwitch.setChecked(SettingPrefs.isSrvRedDot());
    }

    public String getDesc() {
        return "商品降价折扣、优惠券发放等信息提醒，不要错过低价商品抢购机会哦。";
    }
}
