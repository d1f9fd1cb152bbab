package com.zenvonex.dlm.business.structure.my;

import com.zenvonex.dlm.business.structure.my.pojo.BindInviterResultData;
import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

import account.Event;
import account.EventKeys;
import app.rx.EventBus;
import cache.CacheManager;
import ui.ToastUtils;
import app.func.l_2;

/**
 * After a bind succeeds, it copies the returned inviter onto the user, saves that user under
 * USER_CACHE_KEY, shows a toast, posts the user as an event and closes the dialog.
 */
public class BindSuccessCallback implements l_2 {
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
        CacheManager.Holder.INSTANCE.put(EventKeys.USER_CACHE_KEY, user, EventKeys.USER_CACHE_EXPIRE);
        ToastUtils.show(dialog.inviterInput.getContext(), "添加邀请人成功");
        // Broadcast the updated user
        EventBus.Holder.instance.bus.onNext(new Event(1, user));
        dialog.o0(false, false);
        return null;
    }
}
