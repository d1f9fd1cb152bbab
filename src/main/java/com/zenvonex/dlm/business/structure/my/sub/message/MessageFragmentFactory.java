/*
 * Creates a new MessageListFragment for each pager position and puts that tab's NoticeNumObj into
 * its arguments under the key that the fragment's parseArguments reads back.
 */
package com.zenvonex.dlm.business.structure.my.sub.message;

import android.os.Bundle;

import com.zenvonex.dlm.business.structure.my.pojo.NoticeNumObj;

import app.dialog.BaseFragment;
import app.pager.FragmentPageAdapter;

public class MessageFragmentFactory implements FragmentPageAdapter.FragmentFactory {

    /**
     * The activity argument is not stored.
     */
    public MessageFragmentFactory(MessageActivity activity) {

    }

    @Override
    public BaseFragment create(Object param, int position) {
        MessageListFragment messageListFragment = new MessageListFragment();
        // 创建Fragment并传递参数
        Bundle bundle = new Bundle();
        // 传递 JavaBean：使用 Serializable
        if(param instanceof NoticeNumObj) {
            // A param that is not a NoticeNumObj leaves the bundle empty. The fragment's notice
            // then stays null, and its loader gets no "from" entry.
            bundle.putSerializable("notice_num_obj_key", ((NoticeNumObj)param));
        }
        messageListFragment.setArguments(bundle);
        return messageListFragment;
    }
}
