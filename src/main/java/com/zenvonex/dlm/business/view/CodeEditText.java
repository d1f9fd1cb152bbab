/*
 * Draws a fixed number of boxes across the view's width, with one typed character centered in
 * each. onDraw does not call the superclass, so this replaces the normal EditText text drawing.
 * Input is capped at codeLength by a length filter, and the cursor and background are hidden. A
 * text watcher calls the listener every time the text reaches full length. onMeasure keeps the
 * height at least one box tall.
 */
package com.zenvonex.dlm.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Box-style code input: one box per digit; the listener gets the code once every box is filled.
 */
public class CodeEditText extends AppCompatEditText {

    public interface OnCodeInputListener {
        void onTextFinish(CharSequence code, int length);
    }

    public int codeLength = 6;
    public int strokeWidth = 120;
    public int strokeHeight = 120;
    public OnCodeInputListener onTextFinishListener;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cap is fixed at the value codeLength has at this point.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires again whenever the text returns to full length, for example after one
                // digit is deleted and another typed.
                if (s.length() == codeLength && onTextFinishListener != null) {
                    onTextFinishListener.onTextFinish(s.toString(), codeLength);
                }
            }
        });
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        requestLayout();
    }

    public void setStrokeHeight(int height) {
        // The box height feeds the measured height in onMeasure, so a new layout pass is
        // requested.
        strokeHeight = height;
        requestLayout();
    }

    public void setOnTextFinishListener(OnCodeInputListener listener) {
        onTextFinishListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the default width and raises the height to strokeHeight when the text alone would
        // be shorter.
        setMeasuredDimension(getMeasuredWidth(), Math.max(getMeasuredHeight(), strokeHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The spare width is shared by the codeLength - 1 gaps. Example: width 800 and six boxes
        // of 120 give (800 - 720) / 5 = 16, so box i starts at i * 136. When the boxes do not fit,
        // the gap is 0.
        float gap = codeLength > 1 ? Math.max(0, (getWidth() - codeLength * strokeWidth) / (float) (codeLength - 1)) : 0;
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        CharSequence text = getText();
        boxPaint.setColor(getCurrentTextColor());
        for (int i = 0; i < codeLength; i++) {
            float left = i * (strokeWidth + gap);
            canvas.drawRect(left, 0, left + strokeWidth, strokeHeight, boxPaint);
            if (text != null && i < text.length()) {
                // Centers the glyphs vertically in the box. Ascent is negative, so with ascent
                // -40, descent 10 and box height 120, the baseline is 60 + 15 = 75.
                float baseline = strokeHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
                // Draws only the character at index i, centered horizontally by the CENTER
                // alignment set above.
                canvas.drawText(text, i, i + 1, left + strokeWidth / 2f, baseline, textPaint);
            }
        }
    }
}
