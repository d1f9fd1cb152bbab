/*
 * A RelativeLayout that paints its own background: a rounded rectangle in one fill color with an
 * optional outline and a drop shadow. The constructor reads the srl_ attributes into public fields
 * and pads the layout so children sit inside the card. onSizeChanged then renders a new bitmap
 * from those fields at the new size and sets it as the background. Changing a field afterwards has
 * no visible effect until the next size change.
 */
package com.zenvonex.dlm.base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zenvonex.dlm.R;

import common.DimenUtils;

public class ShadowRelativeLayout extends RelativeLayout {
    public float cornerRadius;
    public float inset;
    public float shadowDx;
    public float shadowDy;
    /**
     * The three color fields hold color resource IDs, not color values; getResources().getColor
     * resolves them only when drawing.
     */
    public int shadowColor;
    public int fillColor;
    public int strokeColor;
    public float strokeWidth;

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray ta = null;
        try {
            ta = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowRelativeLayout);
            shadowDx = ta.getDimension(R.styleable.ShadowRelativeLayout_srl_shadowDx, 0);
            shadowDy = ta.getDimension(R.styleable.ShadowRelativeLayout_srl_shadowDy, 0);
            shadowColor = ta.getResourceId(R.styleable.ShadowRelativeLayout_srl_shadowColor, R.color.design_default_color_primary);
            inset = ta.getDimension(R.styleable.ShadowRelativeLayout_srl_shadowInset, 0);
            cornerRadius = ta.getDimension(R.styleable.ShadowRelativeLayout_srl_cornerRadius, DimenUtils.getDimension(R.dimen.normal_corner));
            fillColor = ta.getResourceId(R.styleable.ShadowRelativeLayout_srl_fillColor, R.color.transparent);
            strokeColor = ta.getResourceId(R.styleable.ShadowRelativeLayout_srl_strokeColor, R.color.transparent);
            strokeWidth = ta.getDimension(R.styleable.ShadowRelativeLayout_srl_strokeWidth, 0);
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
        // Each side is padded by the shadow blur plus the size of the shadow offset, so children
        // stay clear of the shadow; for example, inset 8 and shadowDx -4.5 give paddingH (int)
        // 12.5 = 12.
        int paddingH = (int) (inset + Math.abs(shadowDx));
        int paddingV = (int) (inset + Math.abs(shadowDy));
        setPadding(paddingH, paddingV, paddingH, paddingV);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects zero sizes, so a view laid out with no width or height keeps
        // its earlier background.
        if (w > 0 && h > 0) {
            float _cornerRadius = cornerRadius;
            float _inset = inset;
            float _shadowDx = shadowDx;
            float _shadowDy = shadowDy;
            int _shadowColor = shadowColor;
            int _fillColor = fillColor;
            int _strokeColor = strokeColor;
            float _strokeWidth = strokeWidth;

            // 1. draw shadow & solid bg
            Bitmap mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mBitmap);
            RectF rectF = new RectF(_inset, _inset, w - _inset, h - _inset);
            // Either sign shrinks the rectangle by the offset's size on both opposite edges, which
            // leaves room for the shadow whichever way it falls; the same applies to shadowDx
            // below, so w 200, inset 8 and shadowDx -4 give left 12 and right 188.
            if (_shadowDy > 0) {
                rectF.top += _shadowDy;
                rectF.bottom -= _shadowDy;
            } else if (_shadowDy < 0) {
                rectF.top += Math.abs(_shadowDy);
                rectF.bottom -= Math.abs(_shadowDy);
            }

            if (_shadowDx > 0) {
                rectF.left += _shadowDx;
                rectF.right -= _shadowDx;
            } else if (_shadowDx < 0) {
                rectF.left += Math.abs(_shadowDx);
                rectF.right -= Math.abs(_shadowDx);
            }
            Paint mFillPaint = new Paint();
            mFillPaint.setAntiAlias(true);
            mFillPaint.setColor(getResources().getColor(_fillColor));
            mFillPaint.setStyle(Paint.Style.FILL);
            if (!isInEditMode()) {
                // The blur radius equals inset, and the shadow is left out of the layout editor
                // preview.
                mFillPaint.setShadowLayer(_inset, _shadowDx, _shadowDy, getResources().getColor(_shadowColor));
            }
            canvas.drawRoundRect(rectF, _cornerRadius, _cornerRadius, mFillPaint);

            // 2. draw stroke
            if (_strokeWidth > 0) {
                Paint mStrokePaint = new Paint();
                mStrokePaint.setAntiAlias(true);
                mStrokePaint.setColor(getResources().getColor(_strokeColor));
                mStrokePaint.setStyle(Paint.Style.STROKE);
                mStrokePaint.setStrokeWidth(_strokeWidth);
                // The outline traces the same rectangle as the fill and is centered on its edge.
                canvas.drawRoundRect(rectF, _cornerRadius, _cornerRadius, mStrokePaint);
            }

            //  3. set background
            setBackground(new BitmapDrawable(getResources(), mBitmap));
        }
    }

    /**
     * Returning 0 stops the size of the bitmap background from acting as a minimum width or height
     * for this view.
     */
    @Override
    public int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return 0;
    }
}
