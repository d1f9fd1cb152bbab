/*
 * Carries one login-state change posted on the event bus: an int type and, only for user changes,
 * the changed user. The one-argument constructor leaves user null.
 */
package account;

import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

/** A login event on app.rx.EventBus: 0 logged in, 1 user changed (with the user), 4 logged out. */
public class Event {
    public static final int LOGIN = 0;
    public static final int USER_CHANGED = 1;
    public static final int LOGOUT = 4;

    public final int type;
    public final UserObj user;

    public Event(int type) {
        this(type, null);
    }

    public Event(int type, UserObj user) {
        this.type = type;
        this.user = user;
    }
}
