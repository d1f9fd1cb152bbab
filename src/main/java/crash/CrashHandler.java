/*
 * Forwards each uncaught exception to the handler stored in DefaultHandlerHolder, which must be
 * set before this handler gets any exception.
 */
package crash;

/**
 * The process-wide uncaught-exception handler: hands every exception on to the saved handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Thread.UncaughtExceptionHandler previous = DefaultHandlerHolder.defaultHandler;
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
