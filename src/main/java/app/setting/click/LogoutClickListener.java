/*
 * Logs the user out or starts login when clicked, depending on the SettingActivity's loggedIn flag
 * at that moment.
 */
package app.setting.click;

import android.view.View;

import app.rx.EventBus;
import com.zenvonex.dlm.business.login.pojo.UserInfo;
import com.zenvonex.dlm.business.setting.SettingActivity;
import account.Event;
import login.LoginEvents;
import login.UserSession;

public class LogoutClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.loggedIn) {
            // Overwrites the saved user with a blank UserInfo, then publishes a LOGOUT Event on
            // the shared bus.
            UserSession.Holder.INSTANCE.saveUserInfo(new UserInfo());
            //发送退出登录的事件
            EventBus eventBus = EventBus.Holder.instance;
            Event event = new Event(Event.LOGOUT);
            eventBus.bus.onNext(event);
        } else {
            // When not logged in, this opens the login flow from the clicked view's context.
            LoginEvents.Holder.INSTANCE.startLogin(v.getContext());
        }
    }
}
