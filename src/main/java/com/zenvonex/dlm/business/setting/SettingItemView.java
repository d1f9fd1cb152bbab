/*
 * Reusable settings row: a FrameLayout that inflates its own layout and reads left, lower-left and
 * right text plus image and divider flags from XML attributes. refresh shows those values. The
 * left and right setters update both the stored field and the text view, so a later refresh keeps
 * the new value. Subclasses extend the row by overriding loadAttributes and refresh, which the
 * constructor calls in that order.
 */
package com.zenvonex.dlm.business.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.dlm.R;

import app.util.StringUtils;
import app.util.ViewUtils;

public class SettingItemView extends FrameLayout {

    public TextView leftTextView;
    public TextView leftBottomTextView;
    public TextView rightTextView;
    public ImageView rightImage;
    public View bottomLine;

    public String leftText;
    public String leftBottomText;
    public String rightText;
    public boolean showBottomLine;
    public boolean showRightImage;


    public SettingItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflating with attachToRoot true makes the inflated views children of this row, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.setting_item_view_layout, this, true);

        leftTextView = findViewById(R.id.leftText);
        leftBottomTextView = findViewById(R.id.leftBottomText);
        rightTextView = findViewById(R.id.rightText);
        rightImage = findViewById(R.id.rightImage);
        bottomLine = findViewById(R.id.bottomLine);

        // Any overriding versions run here, before a subclass's field initializers or constructor
        // body.
        loadAttributes(attrs);

        refresh();
    }

    public void refresh() {
        ViewUtils.setFakeBold(leftTextView);

        ViewUtils.setVisible(rightImage, showRightImage);
        ViewUtils.setVisible(bottomLine, showBottomLine);

        if (leftTextView != null) {
            leftTextView.setText(leftText);
        }

        // Routed through setLeftBottomText so a null or empty attribute hides the line instead of
        // leaving a blank gap.
        setLeftBottomText(leftBottomText);

        if (rightTextView != null) {
            rightTextView.setText(rightText);
        }

    }

    public void setLeftBottomText(String text) {
        // Empty text only hides the view and leaves its old text in place. Unlike the other
        // setters this one does not store the text, so a later refresh shows the XML value again.
        if (StringUtils.isEmpty(text)) {
            if (leftBottomTextView != null) {
                leftBottomTextView.setVisibility(View.GONE);
            }
        } else {
            if (leftBottomTextView != null) {
                leftBottomTextView.setVisibility(View.VISIBLE);
            }
            if (leftBottomTextView != null) {
                leftBottomTextView.setText(text);
            }
        }
    }

    public void setLeftDesc(String leftDesc) {
        leftText = leftDesc;
        if (leftTextView != null) {
            leftTextView.setText(leftDesc);
        }
    }

    public void setRightDesc(String rightDesc) {
        // Stored as well as shown, so refresh applies it again.
        rightText = rightDesc;
        if (rightTextView != null) {
            rightTextView.setText(rightDesc);
        }
    }

    /**
     * The image and the divider default to shown, and missing strings come back null.
     */
    public void loadAttributes(AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SettingItemView);

            showRightImage = typedArray.getBoolean(R.styleable.SettingItemView_showRightImage, true);
            showBottomLine = typedArray.getBoolean(R.styleable.SettingItemView_showBottomLine, true);
            leftText = typedArray.getString(R.styleable.SettingItemView_leftText);
            leftBottomText = typedArray.getString(R.styleable.SettingItemView_leftBottomText);
            rightText = typedArray.getString(R.styleable.SettingItemView_rightText);

        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

}
