/*
 * STAND-IN for the MTA analytics SDK's service start task, which no registry serves.
 */
package mta;

import android.content.Context;

public class StartServiceTask implements Runnable {
    public final Context context;

    public StartServiceTask(Context context, Object extra) {
        this.context = context;
    }

    @Override
    public void run() {
    }
}
