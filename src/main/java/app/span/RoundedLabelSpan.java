/*
 * Replaces a run of text with a filled rounded box holding a fixed label, centered inside it. The
 * constructor converts dp and sp sizes to pixels for the device and computes the box width once.
 * getSize reports that width plus trailing padding, and draw centers the box on the surrounding
 * font height. The characters passed to draw are not painted; the label always comes from the
 * constructor.
 */
package app.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import com.zenvonex.dlm.R;

import app.util.StringUtils;

public class RoundedLabelSpan extends ReplacementSpan {
    public Context context;
    /**
     * A color resource id, resolved through getColor.
     */
    public int bgColor;
    public String text;
    public float height;//圆角矩形高度
    public float horizontalPadding;//圆角矩形前后预留空间
    public float radius;//圆角大小
    public float textSize;//文字大小
    public int textColor;
    public float width;//圆角矩形宽度
    public Paint bgPaint;
    public Paint textPaint;

    public RoundedLabelSpan(Context context, int bgColor, String text) {

        // Empty text leaves every field at its default: context stays null and width is 0, so
        // getSize returns 0 and draw returns at once.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        // Holds the application context rather than the caller's.
        this.context = context.getApplicationContext();
        this.bgColor = bgColor;
        this.text = text;
        // At density 2.0, 17dp gives a height of 34px.
        height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, this.context.getResources().getDisplayMetrics());
        horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, this.context.getResources().getDisplayMetrics());
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, this.context.getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, this.context.getResources().getDisplayMetrics());
        textColor = R.color.white;

        //为圆角矩形设置宽度
        if (text.length() > 1) {
            // Longer text gets its measured width plus 4dp on each side; at density 2.0, text 40px
            // wide gives 8 * 2 + 40 = 56px.
            Rect textBound = new Rect();
            Paint bg = new Paint();
            bg.setTextSize(textSize);
            bg.getTextBounds(text, 0, text.length(), textBound);
            float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, this.context.getResources().getDisplayMetrics());

            width = padding * 2 + textBound.width();
        } else {
            // A single character gets a square box, as wide as it is tall.
            width = height;
        }

        //初始化画笔
        bgPaint = new Paint();
        bgPaint.setColor(this.context.getResources().getColor(this.bgColor));
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        //初始化字体画笔
        textPaint = new TextPaint();
        textPaint.setColor(this.context.getResources().getColor(textColor));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // An empty label was never set up and takes no room, so nothing is drawn.
        if (this.context == null) {
            return;
        }
        Paint bgPaint = new Paint();
        bgPaint.setColor(this.context.getResources().getColor(bgColor));
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        //圆角矩形位置
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        // y + ascent is the top of the line's text, and half the gap between font height and box
        // height centers the box. With ascent -30, descent 8 and height 34, the box spans y - 28
        // to y + 6.
        float labelTop = (fontHeight - height) / 2 + y + fontMetrics.ascent;

        //圆角矩形区域
        RectF rectF = new RectF(x, labelTop, width + x, height + labelTop);
        canvas.drawRoundRect(rectF, radius, radius, bgPaint);

        //文字y轴所在位置需要调整
        Paint.FontMetrics textMetrics = textPaint.getFontMetrics();
        float textHeight = textMetrics.bottom - textMetrics.top;
        // Places the baseline so the label's full text box sits centered in the box; with center
        // alignment, the x position is the box's midpoint.
        float textBaseline = (height - textHeight) / 2 + labelTop - textMetrics.top;
        //x轴位置
        float ox = width / 2 + x;

        //绘制文字
        canvas.drawText(this.text, ox, textBaseline, textPaint);

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // fontMetricsInt is left untouched, so line height follows the surrounding text; the
        // padding falls after the box, and the sum is truncated to int.
        return (int) (width + horizontalPadding);
    }
    
}
