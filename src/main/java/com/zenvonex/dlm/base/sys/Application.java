package com.zenvonex.dlm.base.sys;

import android.content.Context;

import crash.CrashHandler;
import crash.DefaultHandlerHolder;
import server.AppServer;

public class Application extends android.app.Application {

    /**
     * Set in the constructor, so it is null before the Application object exists. Every Prefs
     * helper dereferences it.
     */
    public static Application instance;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Remember the previous handler before installing our own
        DefaultHandlerHolder.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The handler is process-wide and covers uncaught exceptions on every thread.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The app's server can't be had: requests go to the replacement (stubs/server).
        AppServer.start();
    }

    public static synchronized Application getInstance() {
        return instance;
    }

    public Application() {
        instance = this;
    }

}
