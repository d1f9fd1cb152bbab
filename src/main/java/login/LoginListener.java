/*
 * Every method is an empty default, so an implementer overrides only the events it needs;
 * LoginEvents is what calls them.
 */
package login;

import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

/** Login state changes; each method has the spellings callers use. */
public interface LoginListener {

    default void onFinish() {
    }

    default void onLogin() {
    }

    default void onLoggedIn() {
    }

    default void onLogout() {
    }

    default void onLoggedOut() {
    }

    default void onUserChanged(UserObj user) {
    }
}
