/*
 * RxJava observer shared by the cancellation and withdrawal requests. onNext decides success from
 * the reply, updates the user it was given and reports to the DropUserObserver. onError always
 * reports a fixed network-error text.
 */
package app.setting.api;

import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

import account.Event;
import app.rx.EventBus;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * On code 0 stores the reply's drop_time on the user and posts the user-changed event; the
 * observer tells the user the outcome.
 */
public class DropUserCallback implements Observer<DropResult> {
    public final DropUserObserver observer;
    public final UserObj user;

    public DropUserCallback(DropUserObserver observer, UserObj user) {
        this.observer = observer;
        this.user = user;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(DropResult result) {
        if (result.getCode() == 0 && result.data != null) {
            // Without a user the reply still counts as success, but nothing is stored or posted.
            if (user != null) {
                user.setDropTime(result.data.drop_time);
                // Posted after setDropTime, so listeners that read the user see the new drop time.
                EventBus.Holder.instance.bus.onNext(new Event(Event.USER_CHANGED, user));
            }
            observer.onSuccess();
        } else {
            observer.onFailure(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        observer.onFailure("网络错误，请稍后再试");
    }

    @Override
    public void onComplete() {
    }
}
