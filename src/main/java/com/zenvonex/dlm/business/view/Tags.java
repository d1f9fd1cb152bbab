/*
 * A flow layout that shows one TextView per string. setData copies the strings, clears all
 * children and inflates one view per tag. Subclasses can change the item layout or the view
 * creation by overriding those methods. Text colour and background are applied only while views
 * are being created, so their setters must be called before setData.
 */
package com.zenvonex.dlm.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zenvonex.dlm.R;

import app.util.CollectionUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import app.widget.FlowLayout;

public class Tags extends FlowLayout {

    public List<String> tags = new ArrayList<>();

    /**
     * A value of 0 means unset, and createTagView then leaves the layout's own colour or
     * background in place.
     */
    public int textColorResId = 0;
    public int backgroundResId = 0;

    public Tags(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDataSize(){
        return CollectionUtils.sizeOf(tags);
    }

    public int getLayoutId() {
        return R.layout.tag_item_layout;
    }

    public void setTextColorResId(int resId){
        textColorResId = resId;
    }

    public void setBackgroundResId(int resId){
        backgroundResId = resId;
    }

    /**
     * A null or empty list leaves the layout with no children.
     */
    public void setData(List<String> dataList){
        if(!CollectionUtils.isEmpty(tags)){
            tags.clear();
        }
        CollectionUtils.addAllNotEmpty(tags, dataList);
        removeAllViews();
        if(CollectionUtils.isEmpty(tags)){
            return;
        }
        for(int i = 0; i < tags.size(); i++){
            addView(createTagView(i));
        }
    }

    public TextView createTagView(int index){
        // Inflated with no parent, so addView in setData supplies the layout params, and the item
        // layout's root must be a TextView.
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(getLayoutId(), null, false);
        String tag = tags.get(index);
        if(textView != null){
            textView.setText(tag);
        }
        if(textColorResId != 0){
            ViewUtils.setTextColorRes(textView, textColorResId);
        }
        if(backgroundResId != 0){
            textView.setBackgroundResource(backgroundResId);
        }
        return textView;
    }

}
