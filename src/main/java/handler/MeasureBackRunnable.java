/*
 * Runnable that calls its handler's onMeasureBack, so that a measure-back can be posted onto a
 * queue.
 */
package handler;

public class MeasureBackRunnable implements Runnable {
    public final MeasureBackHandler handler;

    public MeasureBackRunnable(MeasureBackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.onMeasureBack();
    }
}
