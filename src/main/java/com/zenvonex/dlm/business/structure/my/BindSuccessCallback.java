package com.zenvonex.dlm.business.structure.my;

import com.zenvonex.dlm.business.structure.my.pojo.BindInviterResultData;
import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

import account.Event;
import app.cache.CacheManager;
import app.rx.EventBus;
import user.CacheKeys;
import ui.ToastUtils;
import kotlin.jvm.functions.Function1;

/**
 * After a bind succeeds, it copies the returned inviter onto the user, saves that user under
 * the user cache key, shows a toast, posts the user as an event and closes the dialog.
 */
public class BindSuccessCallback implements Function1 {
    public final InviterDialog dialog;
    public final UserObj user;

    public BindSuccessCallback(InviterDialog dialog, UserObj user) {
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public Object invoke(Object o) {
        BindInviterResultData resultData = (BindInviterResultData) o;
        user.setInviter(resultData.getInviter());
        user.setInviterName(resultData.getInviterName());
        // The cache is written before the event is posted.
        CacheManager.Holder.instance.put(CacheKeys.USER_KEY, user, CacheKeys.USER_TYPE);
        ToastUtils.show(dialog.inviterInput.getContext(), "添加邀请人成功");
        // Broadcast the updated user
        EventBus.Holder.instance.bus.onNext(new Event(Event.USER_CHANGED, user));
        dialog.dismiss();
        return null;
    }
}
