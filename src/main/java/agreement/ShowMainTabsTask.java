/*
 * Runnable that calls MainTabsHelper.showMainTabs for its owner, so that call can be handed to
 * anything that runs a Runnable.
 */
package agreement;

public class ShowMainTabsTask implements Runnable {

    public final MainTabsHelper owner;

    public ShowMainTabsTask(MainTabsHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainTabsHelper.showMainTabs(owner);
    }
}
