/*
 * Sets the owner's mainView to GONE and does nothing while that field is null; showMainTabs posts
 * this task 500 ms after bringing the view to the front.
 */
package agreement;

import android.view.View;

public class HideViewTask implements Runnable {

    public final MainTabsHelper owner;

    public HideViewTask(MainTabsHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(null != owner.mainView) {
            owner.mainView.setVisibility(View.GONE);
        }
    }
}
