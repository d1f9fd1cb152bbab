/*
 * Receives the loaded user for the drop-user screen, stores it on the activity, then refreshes the
 * drop state from it, and always returns null as its Void result.
 */
package app.setting.click;

import com.zenvonex.dlm.business.setting.DropUserActivity;
import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

import kotlin.jvm.functions.Function1;

public class UserInfoListener implements Function1<UserObj, Void> {
    public final DropUserActivity activity;

    public UserInfoListener(DropUserActivity activity) {
        this.activity = activity;
    }


    @Override
    public Void invoke(UserObj userObj) {
        activity.user = userObj;

        activity.refreshDropState(userObj);


        return null;
    }
}
