/*
 * Singleton reached through Holder.INSTANCE whose onTabsCreated asks RedDotManager to request
 * counts.
 */
package tabs;

import reddot.RedDotManager;

/**
 * Hook run once the bottom tabs exist: fetches the unread counts their red dot shows.
 */
public class TabsManager {

    /**
     * The nested holder is initialised on first access, which the JVM does once and thread-safely.
     */
    public static class Holder {
        public static final TabsManager INSTANCE = new TabsManager();
    }

    public void onTabsCreated() {
        RedDotManager.getInstance().requestCounts();
    }
}
