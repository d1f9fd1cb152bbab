/*
 * Static slot that CrashHandler reads on every uncaught exception; null leaves CrashHandler doing
 * nothing.
 */
package crash;

/**
 * Keeps the uncaught-exception handler that was in place before the app installed its own.
 */
public class DefaultHandlerHolder {
    public static Thread.UncaughtExceptionHandler defaultHandler;
}
