/*
 * STAND-IN for the MTA analytics SDK's event task, which no registry serves; it sends nothing.
 */
package mta;

import android.content.Context;

import mtaevent.StatEvent;

public class TrackEventTask implements Runnable {
    public final Context context;
    public final StatEvent event;

    public TrackEventTask(Context context, Object extra, StatEvent event) {
        this.context = context;
        this.event = event;
    }

    @Override
    public void run() {
    }
}
