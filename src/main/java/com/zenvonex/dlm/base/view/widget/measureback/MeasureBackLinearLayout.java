/*
 * A LinearLayout that, after each layout pass while a callback is set, posts a MeasureBackRunnable
 * built from that callback to the callback owner's target view.
 */
package com.zenvonex.dlm.base.view.widget.measureback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import handler.MeasureBackHandler;
import handler.MeasureBackRunnable;

import java.util.Objects;

import callback.MeasureBackCallback;

public class MeasureBackLinearLayout extends LinearLayout {

	public MeasureBackCallback measureBackCallback;
	public MeasureBackLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (measureBackCallback != null) {
			Objects.requireNonNull(measureBackCallback);
		}
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (measureBackCallback != null) {
			// 布局完成后把回调投递到目标view的消息队列中执行
			MeasureBackHandler handler = (MeasureBackHandler) measureBackCallback;
			handler.owner.targetView.post(new MeasureBackRunnable(handler));
		}
	}

	/**
	 * Passing null stops the posting.
	 */
	public void setMeasureBack(MeasureBackCallback callback) {
		measureBackCallback = callback;
	}
}
