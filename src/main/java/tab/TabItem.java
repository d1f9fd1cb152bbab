package tab;

/**
 * Tab data identified by a key.
 */
public interface TabItem {
    String getKey();
}
