/*
 * Contract for a named item that shows and clears a red dot.
 */
package tabbar;

public interface RedDotItem {

    void clearRedDot();

    String getName();

    boolean isShowRedDot();
}
