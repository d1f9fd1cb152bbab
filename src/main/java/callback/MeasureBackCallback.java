/*
 * One-method listener with no arguments and no result.
 */
package callback;

/**
 * Called after a MeasureBackLinearLayout has been laid out.
 */
public interface MeasureBackCallback {
    void onMeasureBack();
}
