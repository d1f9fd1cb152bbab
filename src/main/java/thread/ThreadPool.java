/*
 * Holds one ThreadPool instance, created on first Holder access, whose cached executor starts
 * threads on demand and reuses idle ones.
 */
package thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared background executor.
 */
public class ThreadPool {

    public static final class Holder {
        public static final ThreadPool INSTANCE = new ThreadPool();
    }

    public final ExecutorService executor = Executors.newCachedThreadPool();
}
