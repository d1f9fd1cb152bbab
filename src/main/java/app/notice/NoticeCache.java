/*
 * Holds the shared list of notice counts and tells RedDotManager's listeners whenever it is
 * replaced or zeroed, so red dots can be redrawn from getNotices.
 */
package app.notice;

import com.zenvonex.dlm.business.structure.my.pojo.NoticeNumObj;

import java.util.ArrayList;
import java.util.List;

import app.util.CollectionUtils;
import reddot.RedDotManager;

/**
 * The last unread counts per notice source (comm/newntcnum).
 */
public class NoticeCache {

    public static class Store {
        public static final NoticeCache INSTANCE = new NoticeCache();
    }

    /**
     * This is always the same list object. setNotices refills it in place, so a list obtained from
     * getNotices sees later updates.
     */
    public final List<NoticeNumObj> notices = new ArrayList<>();

    public List<NoticeNumObj> getNotices() {
        return notices;
    }

    public void setNotices(List<NoticeNumObj> list) {
        notices.clear();
        CollectionUtils.addAllNotEmpty(notices, list);
        RedDotManager.getInstance().notifyListeners();
    }

    /**
     * Zeroes every kept count and tells the red-dot listeners.
     */
    public void clear() {
        for (NoticeNumObj notice : notices) {
            notice.clearNum();
        }
        RedDotManager.getInstance().notifyListeners();
    }
}
