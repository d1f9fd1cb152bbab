/*
 * Fills either item layout from a NoticeObj: image, send time, title, text, an unread-style dot
 * and an expiry badge. Every view reference is null-checked before use, so a layout that lacks one
 * of these ids still binds its other views.
 */
package com.zenvonex.dlm.business.structure.my.sub.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.structure.my.pojo.NoticeObj;

import app.list.ListItem;
import app.list.ListViewHolder;
import ui.ToastUtils;
import app.util.StringUtils;

public final class MessageItemViewHolder extends ListViewHolder {

    public View titleDotArea;
    public ImageView rightTopImageView;
    public ImageView imageView;
    public TextView sendTimeView;
    public TextView titleView;
    public TextView textView;

    public MessageItemViewHolder(View itemView) {
        super(itemView);
        sendTimeView = itemView.findViewById(R.id.sendTime);
        titleDotArea = itemView.findViewById(R.id.titleDotArea);
        titleView = itemView.findViewById(R.id.title);
        imageView = itemView.findViewById(R.id.image);
        textView = itemView.findViewById(R.id.text);
        rightTopImageView = itemView.findViewById(R.id.rightTopImage);
    }

    @Override
    public void bind(ListItem<?> item) {
        // This matches both row types, since MessageItemTypeTwo extends MessageItemTypeOne. Any
        // other item, or a row whose data is null, is left as it was.
        if(item instanceof MessageItemTypeOne) {
            NoticeObj data = ((MessageItemTypeOne)item).data;
            if(data == null) return;
            if(imageView != null) {
                // An empty image string hides the image view. Otherwise the view is shown and
                // loaded from the string.
                if(StringUtils.isEmpty(data.getImage())) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    ToastUtils.loadImage(imageView, data.getImage(), imageView);
                }
            }
            if(sendTimeView != null) {
                sendTimeView.setText(data.getSendTime());
            }
            if(titleView != null) {
                titleView.setText(data.getTitle());
            }
            if(textView != null) {
                textView.setText(data.getText());
            }
            // Only status 1 shows the dot; any other value hides it.
            if(data.getStatus() == 1) {
                if(titleDotArea != null) titleDotArea.setVisibility(View.VISIBLE);
            } else {
                if(titleDotArea != null) titleDotArea.setVisibility(View.GONE);
            }
            // getExpireTime is compared with epoch seconds. Example with current time 900: expire
            // 0 hides the badge, expire 1000 shows message_item_tips, and expire 800 shows
            // message_item_tips_finish.
            long currentSecond = System.currentTimeMillis() / 1000;
            if(data.getExpireTime() == 0) {
                if(rightTopImageView != null) {
                    rightTopImageView.setVisibility(View.GONE);
                }
            } else {
                if(data.getExpireTime() > currentSecond) {
                    if(rightTopImageView != null) {
                        rightTopImageView.setVisibility(View.VISIBLE);
                    }
                    if(rightTopImageView == null) return;
                    rightTopImageView.setImageResource(R.drawable.message_item_tips);
                } else {
                    if(rightTopImageView != null) {
                        rightTopImageView.setVisibility(View.VISIBLE);
                    }
                    if(rightTopImageView == null) return;
                    rightTopImageView.setImageResource(R.drawable.message_item_tips_finish);
                }
            }
        }
    }
}
