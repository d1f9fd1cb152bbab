/*
 * Abstraction of one tab as the bar uses it: position, size and tag for placing and indexing it,
 * its text paint for measuring and bolding, plus text, color, selection, scale and red-dot
 * setters.
 */
package tabbar;

import android.text.TextPaint;
import android.text.TextUtils;

public interface ChannelTab {
    int getLeft();
    int getWidth();
    int getMeasuredWidth();
    int getHeight();
    Object getTag();
    TextPaint getPaint();
    CharSequence getText();

    void setTextSize(int unit, float textSize);
    void setRedDotVisible(boolean visible);
    void setEllipsize(TextUtils.TruncateAt where);
    void setText(CharSequence text);
    void setTextColor(int color);
    void setSelected(boolean selected);
    void setScaleX(float scaleX);
    void setScaleY(float scaleY);
    void invalidate();
}
