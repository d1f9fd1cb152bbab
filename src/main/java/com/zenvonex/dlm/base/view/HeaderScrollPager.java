/*
 * Vertical container that scrolls a header out of view before an inner list scrolls, for both
 * drags and flings. dispatchTouchEvent sorts each gesture into horizontal or vertical once it
 * passes the touch slop. A vertical move scrolls this view itself, clamped to the callback's
 * maximum, while the children get a cancel. On release a Scroller fling starts; computeScroll then
 * steps it and hands leftover velocity to the page's RecyclerView once the header is fully hidden.
 */
package com.zenvonex.dlm.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvonex.dlm.R;

public class HeaderScrollPager extends LinearLayout {

    private final int STATE_PENDING = 0;
    private final int STATE_HOR = 2;
    private final int STATE_VER = 1;

    public int gestureState = STATE_PENDING;
    public int maxScroll = 0;
    /**
     * Distance moved in one vertical direction since the last reversal, passed to onDragged; a
     * reversal restarts it at that move's size.
     */
    public float accumulatedDelta;


    public interface ScrollCallback {
        float getMaxScroll();

        Object getCurrentPage();

        void onScrollTo(int x, int y);

        void onScrolled(int dy);

        void onDragged(boolean downward, float delta);

        boolean canDrag();

        void onScrollStopped();
    }

    public ScrollCallback scrollCallback;

    public HeaderScrollPager(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public int touchSlop;
    public int maxFlingVelocity;

    /**
     * True when the previous vertical move had a positive dif, meaning the finger went up the
     * screen.
     */
    public boolean lastDirectionDown = true;
    public Scroller scroller;
    public int lastScrollY;
    public float dragStartY;

    /**
     * True when the down point, in scrolled content coordinates, lies within the first maxScroll
     * pixels, that is on the header.
     */
    public boolean startedInHeader;

    public boolean scrolling;

    public VelocityTracker velocityTracker;
    /**
     * Set when the children were sent a cancel because this view took a move; the next move it
     * doesn't take replays a down to them.
     */
    public boolean cancelSent;

    public float downX;
    public float downY;
    public float lastTouchY;
    public float lastTouchX;
    // 1 when the last fling moves towards the end of the header, 2 when it moves back
    public int scrollDirection;


    /**
     * Running sum of offset changes made through scrollTo, reported to onScrolled and required to
     * be above 0 before a downward drag scrolls this view.
     */
    public int scrolledDelta;

    public int currentScroll;

    /**
     * The callback's float limit cut to int, or 0 without a callback, which pins every scroll at
     * 0.
     */
    private int getMaxScroll() {
        if (scrollCallback != null) {
            return (int) scrollCallback.getMaxScroll();
        }
        return 0;
    }

    public void setScrollCallback(ScrollCallback callback) {
        scrollCallback = callback;
        maxScroll = getMaxScroll();
    }

    public Object getCurrentObject() {
        return this.scrollCallback.getCurrentPage();
    }

    /**
     * When true, the height added in onMeasure follows the current offset and each scrollTo
     * requests a layout; otherwise the full maxScroll is added.
     */
    public boolean needFeedHeight;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        maxScroll = getMaxScroll();

        int h;
        if (needFeedHeight) {
            h = currentScroll;
        } else {
            h = maxScroll;
        }

        // Extra height keeps the content filling the view once the header has scrolled up; for
        // example, 1000 px offered with maxScroll 300 becomes exactly 1300 px.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + h, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Clamps the target first: maxScroll 300, scrollY 280 and y 50 give 330, cut to 300, so only
     * 20 is applied. View.scrollBy then reaches the scrollTo override, which clamps again and
     * notifies the callback.
     */
    @Override
    public void scrollBy(int x, int y) {
        int currentY = getScrollY();
        int newY = currentY + y;
        if (newY >= maxScroll) {
            newY = maxScroll;
        } else if (newY <= 0) {
            newY = 0;
        }
        super.scrollBy(x, newY - currentY);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y >= maxScroll) {
            y = maxScroll;
        } else if (y <= 0) {
            y = 0;
        }

        this.currentScroll = y;

        if (scrollCallback != null) {
            this.scrollCallback.onScrollTo(x, y);
        }

        // Taken before super.scrollTo moves the view, so it is the real change; going from 100 to
        // a clamped 300 adds 200.
        scrolledDelta += (y - this.getScrollY());

        if (scrollCallback != null) {
            this.scrollCallback.onScrolled(scrolledDelta);
        }

        if (needFeedHeight) {
            requestLayout();
        }
        super.scrollTo(x, y);
    }

    /**
     * Steps the fling. Direction 1 applies the scroller's y as an absolute offset until the header
     * is fully hidden, then passes the rest to the list. Direction 2 applies only the step since
     * lastScrollY, only while the list is at its top or the gesture began on the header, and stops
     * at offset 0.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrolling = true;
            int y = scroller.getCurrY();

            if (scrollDirection == 1) {
                if (currentScroll == maxScroll) {
                    scroller.getFinalY();
                    scroller.getDuration();
                    scroller.timePassed();
                    int velocity = scroller == null ? 0 : (int) scroller.getCurrVelocity();
                    View child = getScrollableView();
                    // Hand the remaining fling velocity over to the list
                    if (child != null && child instanceof RecyclerView) {
                        ((RecyclerView) child).fling(0, velocity);
                    }
                    scroller.abortAnimation();
                    return;
                } else {
                    scrollTo(0, y);
                }

            } else if (isScrollableAtTop() || startedInHeader) {
                int dy = y - lastScrollY;
                scrollTo(0, getScrollY() + dy);

                if (currentScroll <= 0) {
                    scroller.abortAnimation();
                    return;
                }
            }
            // lastScrollY advances even on frames that moved nothing, so when the list reaches its
            // top only the fling's later steps are applied.
            invalidate();
            lastScrollY = y;
        } else {
            if (scrollCallback != null) {
                if (scrolling) {
                    scrolling = false;
                    scrollCallback.onScrollStopped();
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float dx = Math.abs(x - downX);
        float dy = Math.abs(y - downY);

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        maxScroll = getMaxScroll();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastTouchY = y;
                lastTouchX = x;
                gestureState = STATE_PENDING;
                dragStartY = y;
                // For example, maxScroll 300, scrollY 100 and downY 150 give 250, which is on the
                // header.
                startedInHeader = ((int) downY + getScrollY()) <= maxScroll;
                scroller.abortAnimation();
                cancelSent = false;
                break;
            case MotionEvent.ACTION_MOVE:

                // Below the slop, moves pass to the children unchanged; the larger distance from
                // the down point picks the axis, and a tie counts as vertical.
                if (gestureState == STATE_PENDING) {
                    if (dx > touchSlop && dx > dy * 1) {
                        gestureState = STATE_HOR;
                    } else if (dy > touchSlop && dy * 1 >= dx) {
                        gestureState = STATE_VER;
                    } else {
                        super.dispatchTouchEvent(event);
                        return true;
                    }
                }

                if (gestureState == STATE_VER) {
                    float dif = lastTouchY - y;
                    lastTouchY = y;

                    event.setLocation(lastTouchX, event.getY());

                    if (scrollCallback != null) {
                        if (Math.abs(dif) > 0) {
                            boolean currentDown = dif > 0;
                            if (currentDown == lastDirectionDown) {
                                accumulatedDelta += Math.abs(dif);
                            } else {
                                lastDirectionDown = currentDown;
                                accumulatedDelta = Math.abs(dif);
                            }
                            scrollCallback.onDragged(dif > 0, accumulatedDelta);
                        }
                    }

                    // This view takes the move when the finger goes up and the header isn't fully
                    // hidden, or goes down while the list is at its top and scrolledDelta is
                    // positive. dif is rounded by adding 0.5, so 3.6 gives 4 but -3.6 gives -3.
                    if (scrollCallback != null && scrollCallback.canDrag()
                            && ((dif > 0 && currentScroll != maxScroll)
                            || dif < 0 && isScrollableAtTop() && scrolledDelta > 0)) {
                        scrollBy(0, (int) (dif + 0.5));
                        invalidate();
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        cancelSent = true;
                        super.dispatchTouchEvent(event);
                        return true;
                    } else if (cancelSent) {
                        // Restart the gesture for the children after the header has stopped consuming it
                        cancelSent = false;
                        dragStartY = event.getY();
                        event.setAction(MotionEvent.ACTION_DOWN);
                        super.dispatchTouchEvent(event);
                        event.setAction(MotionEvent.ACTION_MOVE);
                    }
                } else {
                    // On a horizontal gesture that began on the header, downX keeps following the
                    // finger. On one below it, y is pinned so the children see only horizontal
                    // travel.
                    if (startedInHeader) {
                        downX = x;
                    } else {
                        lastTouchX = x;
                        event.setLocation(event.getX(), lastTouchY);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (gestureState == STATE_VER) {
                    if (scrollCallback != null && scrollCallback.canDrag()) {
                        // Pixels per second, capped at the scaled maximum. A positive vy means the
                        // finger moves down, which flings the offset back towards 0 as direction
                        // 2.
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

                        float vy = velocityTracker.getYVelocity();

                        scrollDirection = vy > 0 ? 2 : 1;

                        // The fling uses the negated velocity over an unbounded y range; limits
                        // come only from the clamps in scrollTo and the stop checks in
                        // computeScroll.
                        scroller.fling(0, getScrollY(), 0, -(int) vy, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                        scroller.computeScrollOffset();

                        lastScrollY = getScrollY();
                        invalidate();

                        if (dx > touchSlop || dy > touchSlop) {
                            // The children get a cancel instead of the up after a drag that began
                            // on the header. They also get one after a drag whose replayed down
                            // left them within the slop while the finger had moved past it from
                            // the real down.
                            if (startedInHeader || (downY != dragStartY && touchSlop < Math.abs(downY - y) && touchSlop > Math.abs(dragStartY - y))) {
                                int originalAction = event.getAction();
                                event.setAction(MotionEvent.ACTION_CANCEL);
                                boolean returnValue = super.dispatchTouchEvent(event);
                                event.setAction(originalAction);
                                return returnValue;
                            }
                        }
                    }
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        super.dispatchTouchEvent(event);
        return true;
    }

    /**
     * Only a ListRecycleView can count as at its top. That holds when it has no children, or when
     * its first visible position is 0 and its first child's top equals that child's decoration top
     * inset.
     */
    public boolean isScrollableAtTop() {

        View child = getScrollableView();

        if (child == null) {
            return false;
        }
        if (child instanceof ListRecycleView) {
            ListRecycleView list = (ListRecycleView) child;
            RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
            int index = list.getFirstVisiblePosition();
            View view;
            if (layoutManager != null) {
                if (layoutManager.getChildCount() == 0) {
                    return true;
                }
                view = layoutManager.getChildAt(0);
            } else {
                if (list.getChildCount() == 0) {
                    return true;
                }
                view = list.getChildAt(0);
            }
            if (view == null) {
                return false;
            }

            Rect mListPadding = new Rect();
            if (list.getLayoutManager() != null) {
                list.getLayoutManager().calculateItemDecorationsForChild(view, mListPadding);
            }

            if (view.getTop() - mListPadding.top != 0 || index > 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * RecyclerView is tested before ViewGroup because a RecyclerView is also a ViewGroup. A
     * fragment's view or another group is searched for page_list, and anything else gives null.
     */
    public View getScrollableView() {
        Object current = getCurrentObject();

        View scrollChild = null;
        View parent = null;
        if (current instanceof Fragment) {
            parent = ((Fragment) current).getView();
        } else if (current instanceof RecyclerView) {
            scrollChild = (View) current;
        } else if (current instanceof ViewGroup) {
            parent = (View) current;
        }
        if (parent != null) {
            scrollChild = parent.findViewById(R.id.page_list);
        }
        return scrollChild;
    }


}
