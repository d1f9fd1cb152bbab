/*
 * Singleton fed by the app EventBus: the constructor subscribes once, dispatch walks the
 * listeners, and deliver maps each event type to LoginListener calls.
 */
package login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zenvonex.dlm.business.login.ui.phone.LoginActivity;

import java.util.concurrent.CopyOnWriteArrayList;

import account.Event;
import app.rx.EventBus;
import ui.ToastUtils;

/** Hands the bus's login events to the registered listeners (on the main thread). */
public class LoginEvents {

    /**
     * Holder idiom: the instance, and with it the subscription, is created on first access of
     * INSTANCE.
     */
    public static final class Holder {
        public static final LoginEvents INSTANCE = new LoginEvents();
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners while an event is dispatched,
     * because the walk uses a snapshot.
     */
    public final CopyOnWriteArrayList<LoginListener> listeners = new CopyOnWriteArrayList<>();

    private LoginEvents() {
        EventBus.Holder.instance.bus.ofType(Event.class).subscribe(event -> {
            // On the main looper, dispatch runs at once; from any other thread it is deferred
            // through ToastUtils.post.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dispatch(event);
            } else {
                ToastUtils.post(() -> dispatch(event));
            }
        });
    }

    void dispatch(Event event) {
        for (LoginListener listener : listeners) {
            deliver(listener, event);
        }
    }

    static void deliver(LoginListener listener, Event event) {
        // LOGIN calls three callbacks in this order and LOGOUT calls two; unknown types are
        // ignored.
        switch (event.type) {
            case Event.LOGIN:
                listener.onFinish();
                listener.onLogin();
                listener.onLoggedIn();
                break;
            case Event.USER_CHANGED:
                listener.onUserChanged(event.user);
                break;
            case Event.LOGOUT:
                listener.onLogout();
                listener.onLoggedOut();
                break;
            default:
        }
    }

    public void addListener(LoginListener listener) {
        // Null and duplicates are ignored, so each listener is called once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LoginListener listener) {
        listeners.remove(listener);
    }

    public void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
