/*
 * Fills in ChannelTabBar's per-tab callbacks from the inherited tabList of RedDotItem entries.
 * Lookups by index and the tab count go through CollectionUtils, and each title and dot is read
 * from its item. Selecting a tab clears that item's dot, so hasRedDot reports false for it
 * afterwards.
 */
package tabbar;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import app.util.CollectionUtils;

/**
 * Concrete ChannelTabBar over RedDotItem data: titles from getName, dots from isShowRedDot,
 * cleared when a tab is selected.
 */
public class BaseTabBar<T extends RedDotItem> extends ChannelTabBar<T> {

    public BaseTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTabSelected(T item) {
        // A null item is ignored rather than dereferenced.
        if (item != null) {
            item.clearRedDot();
        }
    }

    @Override
    public boolean hasRedDot(T item) {
        return item != null && item.isShowRedDot();
    }

    @Override
    public T getTabData(int index) {
        // Index range handling is left to CollectionUtils.getItemAt.
        return CollectionUtils.getItemAt(tabList, index);
    }

    @Override
    public int getTabSize() {
        return CollectionUtils.sizeOf(tabList);
    }

    @Override
    public List<T> getTabList() {
        // Returns the field itself, not a copy, so changes a caller makes to it change the tab
        // data.
        return tabList;
    }

    @Override
    public String getTabTitle(T item) {
        // Both a null item and a null name yield an empty title, so a null title is never
        // returned.
        return item == null || item.getName() == null ? "" : item.getName();
    }

    @Override
    public boolean isScaleEnabled() {
        // Always true for this bar.
        return true;
    }
}
