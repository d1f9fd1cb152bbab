/*
 * Base for measure-back callbacks: subclasses implement onMeasureBack, and MeasureBackRunnable
 * wraps one to call it.
 */
package handler;

import android.view.View;

import callback.MeasureBackCallback;

/**
 * A measure-back callback that runs on the message queue of owner.targetView.
 */
public abstract class MeasureBackHandler implements MeasureBackCallback {

    public static class Owner {
        public final View targetView;

        public Owner(View targetView) {
            this.targetView = targetView;
        }
    }

    /**
     * Holds the view given to the constructor; the field is final, so it never changes.
     */
    public final Owner owner;

    public MeasureBackHandler(View targetView) {
        this.owner = new Owner(targetView);
    }
}
