/*
 * One click listener serves two view holder kinds, chosen by its constructor: kind 0 for a
 * ShareViewHolder and kind 1 for a FilterViewHolder. onClick casts the stored target back
 * according to kind, so kind and target must always agree.
 */
package login;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;
import app.share.ShareViewHolder;
import app.util.StringUtils;

import common.DimenUtils;

import com.zenvonex.dlm.business.pojo.SkuActivityObj;
import com.zenvonex.dlm.business.search.view.adapter.FilterViewHolder;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public DelegatingClickListener( ShareViewHolder holder) {
        kind=0;
        target=holder;
    }
    public DelegatingClickListener(FilterViewHolder holder) {
        kind=1;target=holder;
    }
    @Override
    public final void onClick( View it) {
        switch (kind) {
            case 0 : {
                ShareViewHolder holder=(ShareViewHolder) this.target;

                // The holder's labelView is cast to Function0 and invoked for a Boolean, and a
                // null value counts as unchecked, in which case the click does nothing.
                Function0 checkAction = (Function0)holder.labelView;
                boolean checked=  checkAction != null ? ((Boolean)checkAction.invoke()).booleanValue() : false;
                if (checked) {
                    ItemData data = (ItemData) holder.boundData;
                    // Starts the WeChat sign-in only for items whose login type is 1.
                    if (data != null && data.loginType == 1) {
                        holder.loginWithWeChat();

                    }
                }
            }break;
            case 1: {
            FilterViewHolder holder=(FilterViewHolder) this.target;
            SkuActivityObj skuActivityObj = (SkuActivityObj)holder.boundData;
            // Does nothing when no item is bound or the item's jump URL is empty.
            if (skuActivityObj != null && !StringUtils.isEmpty(skuActivityObj.getJumpUrl())) {
                Context context = it.getContext();
                SkuActivityObj current = (SkuActivityObj)holder.boundData;
                // The URL is opened with the clicked view's context.
                DimenUtils.openUrl(context, current != null?current.getJumpUrl():null);
            }

        }break;

        }
    }
}
