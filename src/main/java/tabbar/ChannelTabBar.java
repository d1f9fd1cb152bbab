/*
 * Horizontally scrolling tab bar that builds one tab per item of a list that subclasses supply,
 * marks one tab selected and draws an indicator view under it. Subclasses supply the data, titles,
 * red-dot state and selection callback. The first setCurrentItem builds the tabs, estimating each
 * width from measured text plus paddings, and leaves scrolling to onLayout through the
 * pendingFocus and pendingScroll flags until laidOut is set. After layout, clicks and
 * setCurrentItem go through setSelectedState, focusTab and updateIndicator, while onScrolled
 * interpolates indicator position, width, text color and scale between two adjacent tabs during a
 * swipe. setTabList rebuilds the tabs when the list changes and keeps the previous selection by
 * title.
 */
package tabbar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.base.view.widget.HorizontalScrollViewEx;

import app.util.ViewUtils;

import common.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ChannelTabBar<T> extends FrameLayout implements View.OnClickListener {

    /**
     * Extra indicator width in pixels beyond the text span; the indicator's x is shifted left by
     * half of it, so the extra spreads evenly on both sides.
     */
    public float indicatorMargin;
    public HorizontalScrollViewEx scrollView;
    public LinearLayout tabContainer;
    public View indicatorView;
    public TabRefreshListener refreshListener;
    public TabClickListener tabClickListener;
    public ChannelTab selectedView;

    /**
     * Set by the first onLayout; until then setCurrentItem builds tabs and defers scrolling
     * instead of scrolling at once.
     */
    public boolean laidOut;
    /**
     * While true, every onLayout re-runs focusTab on selectedIndex; focusTab clears it once it
     * gets past its index checks.
     */
    public boolean pendingFocus = true;
    /**
     * One-shot request for onLayout to place the indicator and scroll to targetIndex once tab
     * positions are real.
     */
    public boolean pendingScroll = true;

    /**
     * Running x during tab building: the sum of estimated widths of tabs already added, used as
     * the target tab's left edge before layout.
     */
    public int tabOffset;
    /**
     * edgeSpacing, tabPadding and innerPadding are filled by initPadding and must be set before
     * createTabView reads them.
     */
    public int edgeSpacing;
    public int tabPadding;
    public int innerPadding;

    /**
     * Size of the list at build time; createTabView compares against it to recognise the last tab.
     */
    public int tabCount;

    /**
     * Index requested before layout, reset to 0 when it is outside the list.
     */
    public int targetIndex;
    public int selectedIndex;

    public float indicatorX;


    public int indicatorWidth;
    /**
     * Estimated tab widths by index, recorded while building.
     */
    public List<Integer> tabWidths;

    public int selectedTextColor;
    public int normalTextColor;

    public float textSize;

    /**
     * Copy of the list last installed by setTabList, compared with getTabList to detect a change.
     */
    public final List<T> tabs = new ArrayList<T>();

    public boolean fakeBoldEnabled = true;
    public List<T> tabList;

    /**
     * Read once at class initialisation; initPadding copies it into both tabPadding and
     * innerPadding.
     */
    public static int listLeftPadding = DimenUtils.getDimensionPixelSize(R.dimen.list_left_padding);

    public interface TabClickListener {

        void onTabClick(int selectedIndex);

    }

    public ChannelTabBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        scrollView = findViewById(R.id.hsv_channel_view);
        tabContainer = findViewById(R.id.channel_list_layout);
        indicatorView = findViewById(R.id.indicator_view);
        DisplayMetrics dm = new DisplayMetrics();
        //noinspection deprecation
        DeviceUtils.getDisplay().getMetrics(dm);
        // 5 dp rounded to whole pixels: at density 3.0 this gives 15, at 1.5 it gives 7.5 + 0.5
        // truncated to 8.
        indicatorMargin = (int) (5 * dm.density + 0.5f);
        // A pixel size, which focusTab applies with COMPLEX_UNIT_PX.
        textSize = getResources().getDimensionPixelSize(R.dimen.text_size_15);
    }

    public interface TabRefreshListener {
        void onTabRefresh(int index);
    }

    /**
     * 第一个单位的左边距和最后一个单位的右边距是edgeSpacing, 其他单位的左右边距是tabPadding
     */

    public ChannelTab createTabView(int index) {
        // Depends on tabCount already holding the list size, otherwise no tab is treated as last.
        boolean lastFlag = (index == (tabCount - 1));
        ChannelTabItem tabView = new ChannelTabItem(getContext());
        tabView.setId(R.id.channelbar_text);
        tabView.titleView.setTextAppearance(getContext(), R.style.ChannelBar_Text);
        tabView.setGravity(getTextGravity());
        tabView.setEllipsize(TextUtils.TruncateAt.END);
        // The last tab gets tabPadding on both sides; every other tab ends with innerPadding.
        int right = (lastFlag ? tabPadding: innerPadding);
        tabView.setPadding(tabPadding, 0, right, 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int leftSpacing = 0;
        if (index == 0) {
            leftSpacing = edgeSpacing;
        }
        int rightSpacing = 0;
        if (lastFlag) {
            rightSpacing = edgeSpacing;
        }
        lp.setMargins(leftSpacing,0,rightSpacing,0);
        tabView.setLayoutParams(lp);
        return tabView;
    }

    public int getTextGravity() {
        return Gravity.CENTER_HORIZONTAL;
    }

    public int getLayoutId() {
        return R.layout.view_tab_bar_layout;
    }

    /**
     * index is the left tab of a swipe and offset is progress from 0 toward tab index + 1.
     */
    public void onScrolled(int index, float offset) {
        ChannelTab left = (ChannelTab) tabContainer.getChildAt(index);
        if (left == null) {
            return;
        }
        ChannelTab right = null;
        int leftLeft = left.getLeft();
        int leftWidth = left.getWidth();
        int rightWidth = 0;
        // For the last tab, right stays null and rightWidth stays 0, so the width check below
        // returns without moving the indicator.
        if (index + 1 < tabCount) {
            right = (ChannelTab) tabContainer.getChildAt(index + 1);
            if (right == null) {
                return;
            }
            rightWidth = right.getWidth();
            // Matches the last tab's right padding; the two terms cancel when initPadding makes
            // the paddings equal.
            if (index + 1 == tabCount - 1) {
                rightWidth -= tabPadding;
                rightWidth += innerPadding;// 最后一个不需要tabPadding, 需要减去, 加上innerPadding
            }
        }
        if (leftWidth <= 0 || rightWidth <= 0) {
            return;
        }
        // Example: left tab at x 0 and 100 wide, tabPadding 20, margin 10, offset 0.5 gives 0 + 50
        // + 20 - 5 = 65.
        indicatorX = (int) (leftLeft + leftWidth * offset) + tabPadding - indicatorMargin / 2;
        // Blends the two text spans: with widths 100 and 80, both paddings 20, margin 10 and
        // offset 0.5, width is 50 + 40 - 30 = 60.
        indicatorWidth = (int) (leftWidth * (1 - offset) + rightWidth * offset - (tabPadding + innerPadding - indicatorMargin));
        setIndicatorWidth(indicatorWidth);

        setIndicatorPosition((int)indicatorX);

        // The left tab fades from the selected color toward normal while the right tab does the
        // reverse.
        blendTextColor(left, true, offset);
        blendTextColor(right, false, offset);

        updateTabStyle(left, 1 - offset);
        updateTabStyle(right, offset);
    }


    public void updateTabStyle(ChannelTab tab, float offset) {
        if (tab != null && isScaleEnabled()) {
            // Scale runs from 1.0 at offset 0 to 1.14 at offset 1; offset 0.5 gives 1.07.
            float scaleValue = 0.14f * offset + 1.0f;
            ((View) tab).setPivotX(tab.getWidth() * 0.5f);
            ((View) tab).setPivotY(tab.getHeight() * 0.85f);
            tab.setScaleX(scaleValue);
            tab.setScaleY(scaleValue);
        }

        if (tab != null && fakeBoldEnabled) {
            // Bold switches only near the ends; between 0.05 and 0.95 the previous state is kept,
            // so mid-swipe offsets do not toggle it.
            if (offset > 0.95) {
                tab.getPaint().setFakeBoldText(true);
            } else if (offset < 0.05) {
                tab.getPaint().setFakeBoldText(false);
            }
            tab.invalidate();
        }
    }

    public void setCurrentItem(int index) {
        // Before the first layout tab positions are unknown, so tabs are built and scrolling is
        // left to onLayout.
        if (!laidOut) {
            selectedIndex = index;
            targetIndex = index;
            // Builds only into an empty container; setTabList removes all tabs to force a rebuild.
            if (tabContainer.getChildCount() == 0) {
                loadColors();
                List<T> list = getTabList();
                tabOffset = 0;
                if (list != null) {
                    tabCount = list.size();
                    if ((targetIndex < 0 || targetIndex >= tabCount)) {
                        targetIndex = 0;
                    }
                    tabWidths = new ArrayList<Integer>();
                    if (tabCount > 0) {
                        initPadding();
                        for (int i = 0; i < tabCount; i++) {
                            T item = list.get(i);
                            ChannelTab tabView = createTabView(i);
                            String title = getTabTitle(item);
                            // Width is estimated before layout: text width plus left space plus
                            // innerPadding, for example 60 + 20 + 20 = 100 for a middle tab.
                            int itemPadding = (i == 0 ? edgeSpacing : tabPadding);
                            int rightElementWidth = innerPadding;
                            int width = (int) (tabView.getPaint().measureText(title) + itemPadding + rightElementWidth);
                            boolean redDotVisible = hasRedDot(item);
                            ChannelTabItem tabItem = (ChannelTabItem) tabView;
                            ViewUtils.setVisible(tabItem.redDot, redDotVisible);
                            tabView.setText(title);
                            View tabv = (View) tabView;
                            // The tag holds the tab index; onClick, updateIndicator and
                            // setSelectedState read it back as an Integer.
                            tabv.setTag(i);
                            tabv.setOnClickListener(this);
                            setTabTextColor(tabView, false);
                            if (i == targetIndex) {
                                // With earlier tabs of 100 and 100, tabPadding 20 and margin 10, x
                                // is 200 + 20 - 5 = 215 and a 100-wide tab gives width 70.
                                indicatorX = tabOffset + tabPadding - indicatorMargin / 2;
                                indicatorWidth = (int) (width - tabPadding - innerPadding + indicatorMargin);
                                setIndicatorWidth(indicatorWidth);
                                setIndicatorPosition((int)indicatorX);
                                selectedIndex = targetIndex;
                                selectedView = tabView;
                                tabv.setSelected(true);
                                ViewUtils.setVisible(tabItem.redDot, false);
                                onTabSelected(item);
                            }
                            tabContainer.addView(tabv);
                            tabWidths.add(width);

                            tabOffset += width;
                        }
                        // A single tab gets no indicator.
                        indicatorView.setVisibility(getTabSize() > 1 ? VISIBLE : GONE);
                    }
                }
                updateAllTabStyles();
            }
            setSelectedState(index);
            // Makes the next onLayout place the indicator and scroll once real positions exist.
            pendingScroll = true;
        } else {
            // After layout, positions are known, so selection, scrolling and the indicator are
            // applied at once.
            setSelectedState(index);
            focusTab(index);
            updateIndicator();
        }
    }

    public void initPadding() {
        edgeSpacing = DimenUtils.getDimensionPixelSize(R.dimen.D23);
        tabPadding = innerPadding = listLeftPadding;
    }

    public abstract void onTabSelected(T item);

    public abstract boolean hasRedDot(T item);

    public abstract T getTabData(int index);

    public abstract int getTabSize();

    public abstract List<T> getTabList();

    public abstract String getTabTitle(T item);

    public abstract boolean isScaleEnabled();

    public void loadColors() {
        normalTextColor = getResources().getColor(R.color.normal_text_color);
        selectedTextColor = getResources().getColor(R.color.red_text_color);
    }

    /**
     * Applies the selected style to the tab at index and scrolls the bar toward it.
     */

    public void focusTab(int index) {
        // A bad index or missing container leaves every field unchanged, including pendingFocus.
        if (index < 0) {
            return;
        }
        if (tabContainer == null || tabContainer.getChildCount() <= index) {
            return;
        }
        ChannelTab view = (ChannelTab) tabContainer.getChildAt(index);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        updateTabStyle(view, 1.0f);
        ChannelTab v = (ChannelTab) tabContainer.getChildAt(index);
        int left = v.getLeft();
        int width = v.getMeasuredWidth();
        int curRight = left + width;
        int vRight = scrollView.getScrollX() + scrollView.getWidth();
        // A fully visible tab scrolls toward the direction of travel from the old selection; a tab
        // cut off on the left scrolls back and one cut off on the right scrolls forward.
        if (curRight <= vRight) {
            if (left >= scrollView.getScrollX()) {
                if (index > selectedIndex) {
                    scrollToNext(index);
                } else if (index < selectedIndex) {
                    scrollToPrevious(index);
                }
            } else {
                scrollToPrevious(index);
            }
        } else {
            scrollToNext(index);
        }
        // Updated only after the direction test, which needs the previous selection.
        selectedIndex = index;
        pendingFocus = false;
    }

    public void scrollToNext(int index) {
        int nextIndex = index + 1;
        if (nextIndex < tabContainer.getChildCount()) {
            View next = tabContainer.getChildAt(nextIndex);
            // Aligns the next tab's right edge with the viewport's right edge so one tab beyond
            // the target shows; at the last tab it scrolls to the end.
            scrollView.smoothScrollTo(next.getRight() - scrollView.getWidth(), 0);
        } else {
            scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        }
    }

    public void scrollToPrevious(int index) {
        int nextIndex = index - 1;
        // When the previous tab is the first or none, it scrolls fully left, which also reveals
        // the first tab's edge margin.
        if (nextIndex > 0) {
            scrollView.smoothScrollTo(tabContainer.getChildAt(nextIndex).getLeft(), 0);
        } else {
            scrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
        }
    }


    public void setTabTextColor(ChannelTab itemTab, boolean isSelected) {
        if (itemTab == null) {
            return;
        }
        itemTab.setTextColor(isSelected ? selectedTextColor : normalTextColor);
    }

    /**
     * selected true moves from the selected color toward normal as progress rises; false moves the
     * other way, with channel steps truncated.
     */
    public final void blendTextColor(ChannelTab tab, boolean selected, float progress) {
        // blend color.
        if (tab != null) {
            int selectedColor = selectedTextColor;
            int normalColor = normalTextColor;
            int diffAlpha = Color.alpha(selectedColor) - Color.alpha(normalColor);
            int diffRed = Color.red(selectedColor) - Color.red(normalColor);
            int diffGreen = Color.green(selectedColor) - Color.green(normalColor);
            int diffBlue = Color.blue(selectedColor) - Color.blue(normalColor);

            int newColor;
            // Example: selected red 200, normal red 100, progress 0.3 gives 170 for the fading tab
            // and 130 for the arriving one.
            if (selected) {
                newColor = Color.argb(
                        Color.alpha(selectedColor) - (int) (diffAlpha * (progress)),
                        Color.red(selectedColor) - (int) (diffRed * (progress)),
                        Color.green(selectedColor) - (int) (diffGreen * (progress)),
                        Color.blue(selectedColor) - (int) (diffBlue * (progress)));
            } else {
                newColor = Color.argb(
                        Color.alpha(normalColor) + (int) (diffAlpha * (progress)),
                        Color.red(normalColor) + (int) (diffRed * (progress)),
                        Color.green(normalColor) + (int) (diffGreen * (progress)),
                        Color.blue(normalColor) + (int) (diffBlue * (progress)));
            }
            tab.setTextColor(newColor);
        }
    }

    /**
     * Only edits the params. Every caller follows with setIndicatorPosition, whose
     * requestLayout applies the width.
     */
    public void setIndicatorWidth(int w) {
        ViewGroup.LayoutParams params = indicatorView.getLayoutParams();
        params.width = w;
    }

    @Override
    public void onClick(View view) {
        // Selection and styling happen even with no listener; scrolling and the indicator move
        // only when one is set.
        setSelectedState(view);
        if (tabClickListener != null) {
            focusTab((Integer) selectedView.getTag());
            updateIndicator();
            tabClickListener.onTabClick(selectedIndex);
        }
        updateAllTabStyles();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingFocus) {
            focusTab(selectedIndex);
        }
        // Marks the bar laid out so later setCurrentItem calls take the direct path.
        laidOut = true;
        if (pendingScroll) {
            pendingScroll = false;
            updateIndicator();
            focusTab(targetIndex);
        }
    }

    public void updateIndicator() {
        if (selectedView == null) {
            return;
        }
        int tag = (Integer) selectedView.getTag();
        View view = tabContainer.getChildAt(tag);
        if (view == null) {
            return;
        }
        // The last tab has tabPadding on its right, as createTabView sets, so both sides subtract
        // tabPadding.
        if (tag == tabContainer.getChildCount() - 1) {
            indicatorWidth = (int) (view.getWidth() - tabPadding * 2 + indicatorMargin);
        } else {
            indicatorWidth = (int) (view.getWidth() - innerPadding - tabPadding + indicatorMargin);
        }
        indicatorX = view.getLeft() + tabPadding - indicatorMargin / 2;
        setIndicatorWidth(indicatorWidth);
        setIndicatorPosition((int)indicatorX);
        indicatorView.setFocusable(true);
        // Marks this view to be laid out again on the next pass.
        forceLayout();
    }

    public void updateAllTabStyles() {
        if (selectedView == null) {
            return;
        }
        if (tabContainer == null || tabContainer.getChildCount() == 0) {
            return;
        }
        Object childSelectedTag = selectedView.getTag();

        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            ChannelTab child = (ChannelTab) tabContainer.getChildAt(i);
            // The selected tab gets full scale and bold, and every other tab is reset to offset 0.
            float offset = i == (int) childSelectedTag ? 1.0F : 0.0F;
            updateTabStyle(child, offset);
        }
    }

    /* 改变指示器的位置 */
    public void setIndicatorPosition(int position) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicatorView.getLayoutParams();
        lp.leftMargin = position;
        indicatorView.requestLayout();
    }

    public void setOnTabBarClickListener(TabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setOnTabBarRefreshListener(TabRefreshListener l) {
        this.refreshListener = l;
    }

    public void setSelectedState(int selectedIndex) {
        // An index past the child count yields a null child, which the View overload ignores.
        if (selectedIndex < 0) {
            return;
        }
        setSelectedState(tabContainer.getChildAt(selectedIndex));
    }

    public void setSelectedState(View selectedView) {
        if (selectedView == null) {
            return;
        }
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View otherView = tabContainer.getChildAt(i);
            // Skips the selected tab and any child that is not a tab.
            if (otherView == selectedView || !(otherView instanceof ChannelTab)) {
                continue;
            }
            ChannelTab itemTab = (ChannelTab) otherView;
            setTabTextColor(itemTab, false);
            itemTab.setSelected(false);
            if (fakeBoldEnabled) {
                itemTab.getPaint().setFakeBoldText(false);
            }
        }

        selectedView.setSelected(true);
        this.selectedView = (ChannelTab) selectedView;
        setTabTextColor(this.selectedView, true);
        this.selectedView.setRedDotVisible(false);
        // Maps the tab's stored index back to its data item for the subclass callback.
        onTabSelected(getTabData((Integer) this.selectedView.getTag()));
        updateAllTabStyles();
    }


    public void setTabList(List<T> list) {
        this.tabList = list;
        // An unchanged list just reapplies selectedIndex.
        if (tabs.equals(getTabList())) {
            setCurrentItem(selectedIndex);
        } else {
            // Cleared so that setCurrentItem takes the build path again.
            laidOut = false;
            if (selectedView != null) {
                // Keeps the selection by title: if a new item's title matches case-insensitively,
                // selectedIndex moves to it, otherwise the old index stays.
                String name = selectedView.getText().toString();
                List<T> newList = getTabList();
                tabs.clear();
                // tabs is refilled only when a tab was already selected.
                if (newList != null) {
                    tabs.addAll(newList);
                    tabCount = newList.size();
                    if (tabCount > 0) {
                        for (int i = 0; i < tabCount; i++) {
                            T item = newList.get(i);
                            String title = getTabTitle(item);
                            if (title.equalsIgnoreCase(name)) {
                                selectedIndex = i;
                                break;
                            }
                        }
                    }
                }
            }
            tabContainer.removeAllViews();
            pendingScroll = true;
            pendingFocus = true;
            setCurrentItem(selectedIndex);
            if (refreshListener != null) {
                // The listener receives the selection index kept for the rebuilt tabs.
                refreshListener.onTabRefresh(selectedIndex);
            }
        }

    }
}
