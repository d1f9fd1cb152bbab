/*
 * An ImageView that takes a positive adjustRatio and derives one side of its measured size from
 * the other; without one, it measures as a normal ImageView.
 */
package com.zenvonex.dlm.base.view.widget.adjust;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenvonex.dlm.R;

public class AdjustImageView extends AppCompatImageView {

	public float aspectRatio; //宽高比
	public int aspectMode; //视图是以高还是宽为基础: 2 以宽为基础, 1 以高为基础

	public AdjustImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		TypedArray ta = null;
		try {
			ta = getContext().obtainStyledAttributes(attrs, R.styleable.AdjustView);
			aspectRatio = ta.getFloat(R.styleable.AdjustView_adjustRatio, 0);
			aspectMode = ta.getInt(R.styleable.AdjustView_adjustMode, 0);
		} finally {
			if (ta != null) {
				ta.recycle();
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		if (aspectRatio > 0) {
			int wmode = MeasureSpec.getMode(widthMeasureSpec);
			int hmode = MeasureSpec.getMode(heightMeasureSpec);
			// The ratio is applied as height over width. Mode 2 picks the width-based branch, and
			// so does an exact width with a bounded height; because this test runs first, mode 1
			// also takes it under those spec modes. For example, width 300 and ratio 0.5 give
			// height ceil(150.0) = 150.
			if (aspectMode == 2 || wmode == MeasureSpec.EXACTLY && hmode == MeasureSpec.AT_MOST) {
				width = MeasureSpec.getSize(widthMeasureSpec);
				height = (int) Math.ceil(width * aspectRatio);
			} else if (aspectMode == 1 || wmode == MeasureSpec.AT_MOST && hmode == MeasureSpec.EXACTLY) {
				height = MeasureSpec.getSize(heightMeasureSpec);
				width = (int) Math.ceil(height / aspectRatio);
			}
		}
		// A zero result, such as a spec size of 0, falls back to the base measurement.
		if (width <= 0 || height <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			setMeasuredDimension(width, height);
		}
	}
}
