/*
 * Single tab view: a RelativeLayout that inflates a title TextView and a red-dot view and forwards
 * the tab's text, paint, color, size and ellipsize calls to the title. Position, tag, selection,
 * scale and invalidate come from the View methods it inherits.
 */
package tabbar;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvonex.dlm.R;

import app.util.ViewUtils;

public class ChannelTabItem extends RelativeLayout implements ChannelTab {
    
    public TextView titleView;

    public View redDot;

    public ChannelTabItem(Context context) {
        super(context, null, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.view_channel_list_item_layout, this, true);
        titleView = view.findViewById(R.id.showText);
        redDot = view.findViewById(R.id.redDot);
    }

    @Override
    public void setTextSize(int unit, float textSize) {
        titleView.setTextSize(unit, textSize);
    }

    @Override
    public void setRedDotVisible(boolean visible) {
        ViewUtils.setVisible(redDot, visible);
    }

    @Override
    public TextPaint getPaint() {
        return titleView.getPaint();
    }

    @Override
    public CharSequence getText() {
        return titleView.getText();
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        titleView.setEllipsize(where);
    }

    @Override
    public void setText(CharSequence text) {
        titleView.setText(text);
    }

    @Override
    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }
}
