/*
 * Declares the one accessor, getKey, that tab data types must implement.
 */
package tab;

/** Tab data with a key that tells tabs apart. */
public interface TabItem {
    String getKey();
}
