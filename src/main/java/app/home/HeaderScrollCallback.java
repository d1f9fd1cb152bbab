/*
 * Scroll callback for a HeaderScrollPager on the home activity fragment. It ignores scroll, drag
 * and stop events, always allows dragging, and gives the pager the fragment's refresh layout as
 * the current page and the header height as the scroll limit.
 */
package app.home;

import com.zenvonex.dlm.base.view.HeaderScrollPager;

public class HeaderScrollCallback implements HeaderScrollPager.ScrollCallback {
    public final HomeActivityFragment fragment;

    public HeaderScrollCallback(HomeActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int topMargin) {

    }

    @Override
    public void onScrollTo(int target, int duration) {

    }

    @Override
    public boolean canDrag() {
        return true;
    }

    @Override
    public void onDragged(boolean toUp, float rate) {

    }

    @Override
    public void onScrollStopped() {

    }

    @Override
    public Object getCurrentPage() {
        // The refresh layout is handed over as the scrollable page content.
        return fragment.refreshLayout;
    }

    @Override
    public float getMaxScroll() {
        return fragment.headerContainer.getHeaderHeight();
    }
}
