/*
 * Callback pair that a caller implements to hear whether a mark request succeeded.
 */
package app.mark;

/**
 * Told how a mark or unmark request ended: doRecycleSync on success, doRecycle on failure.
 */
public interface MarkResultListener {
    void doRecycleSync();

    void doRecycle();
}
