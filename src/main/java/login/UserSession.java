/*
 * Singleton over one SharedPreferences file: saveUserInfo writes all three values, and every
 * getter reads them back fresh through info, so nothing is cached here.
 */
package login;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvonex.dlm.base.sys.Application;
import com.zenvonex.dlm.business.login.pojo.UserInfo;

import app.util.StringUtils;

/**
 * The signed-in user's session: uid, utk and typeId, kept in SharedPreferences. Logged in means
 * uid and utk are both non-empty.
 */
public class UserSession {

    public static final String SP_NAME = "sp_user_session";

    public static final class Holder {
        public static final UserSession INSTANCE = new UserSession();
    }

    private SharedPreferences prefs() {
        return Application.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Absent keys read as empty text and 0, so before any save the user counts as logged out.
     */
    private UserInfo info() {
        SharedPreferences sp = prefs();
        UserInfo info = new UserInfo();
        info.setUid(sp.getString("uid", ""));
        info.setUtk(sp.getString("utk", ""));
        info.setTypeId(sp.getInt("typeId", 0));
        return info;
    }

    /** Stores the user; an empty UserInfo logs out. */
    public void saveUserInfo(UserInfo userInfo) {
        // apply updates the in-memory values at once and writes to disk later, so the getters see
        // the change immediately.
        prefs().edit().putString("uid", userInfo.getUid()).putString("utk", userInfo.getUtk())
                .putInt("typeId", userInfo.getTypeId()).apply();
    }

    public boolean isLoggedIn() {
        UserInfo current = info();
        // Example: uid "42" with an empty utk gives false.
        return !StringUtils.isEmpty(current.getUid()) && !StringUtils.isEmpty(current.getUtk());
    }

    public String getUid() {
        return info().getUid();
    }

    public String getUtk() {
        return info().getUtk();
    }
}
