/*
 * Process-wide event bus in which one serialized PublishSubject carries every posted object, and
 * observe filters that stream by class and hands the matching events to the Android main thread.
 */
package app.rx;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.ConcurrentHashMap;

public class EventBus {

    /**
     * The single instance is built once, when Holder is first used, by the JVM's class
     * initialization.
     */
    public static final class Holder {
        public static final EventBus instance = new EventBus();
    }

    private EventBus() {
    }


    private final ConcurrentHashMap<Class<?>, Subject<?>> subjectCache = new ConcurrentHashMap<>();

    /**
     * toSerialized lets several threads post while subscribers still get events one at a time.
     */
    public final Subject<Object> bus = PublishSubject.create().toSerialized();

    // Events of the given type, delivered on the main thread.
    public <T> Observable<T> observe(LifecycleOwner eventHost, Class<T> type) {

        return bus.ofType(type).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
