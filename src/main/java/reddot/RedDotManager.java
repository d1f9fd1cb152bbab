/*
 * Singleton: requestCounts fills NoticeCache, refresh turns each cached notice into a count for
 * one listener, and notifyListeners does that for every listener.
 */
package reddot;

import com.zenvonex.dlm.business.structure.my.pojo.NoticeNumObj;
import com.zenvonex.dlm.business.structure.my.pojo.NoticeNumResult;

import java.util.ArrayList;
import java.util.List;

import app.net.RetrofitManager;
import app.notice.NoticeCache;
import app.prefs.SettingPrefs;
import app.user.NoticeNumApi;
import app.util.StringUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unread counts per notice source for the red dots: fetched into NoticeCache, a source's count
 * reads 0 while its setting hides dots.
 */
public class RedDotManager {

    public interface RedDotListener {
        void onCountChanged(String type, int count);

        String getKey();
    }

    private static final RedDotManager instance = new RedDotManager();

    public final List<RedDotListener> listeners = new ArrayList<>();

    public static RedDotManager getInstance() {
        return instance;
    }

    public void addListener(RedDotListener listener) {
        // Null and an already added listener are ignored, so each listener gets one call per
        // source.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RedDotListener listener) {
        listeners.remove(listener);
    }

    public int getCount(NoticeNumObj notice) {
        // && binds tighter than ||, so this reads as (srv and its setting) or (sys and its
        // setting); a srv notice with isSrvRedDot true gives 0, a sys notice with isSysRedDot
        // false gives its num, and any other source always gives its num.
        if (StringUtils.isEqual("srv", notice.getFrom()) && SettingPrefs.isSrvRedDot()
                || StringUtils.isEqual("sys", notice.getFrom()) && SettingPrefs.isSysRedDot()) {
            return 0;
        }
        return notice.getNum();
    }

    /**
     * Tells one listener the kept count of every source.
     */
    public void refresh(RedDotListener listener) {
        // The list is copied first, so the cache may change while listeners are called.
        for (NoticeNumObj notice : new ArrayList<>(NoticeCache.Store.INSTANCE.getNotices())) {
            listener.onCountChanged(notice.getFrom(), getCount(notice));
        }
    }

    public void notifyListeners() {
        // Copied too, so a listener may remove itself from inside onCountChanged.
        for (RedDotListener listener : new ArrayList<>(listeners)) {
            refresh(listener);
        }
    }

    /**
     * GET comm/newntcnum into NoticeCache; a failure keeps the old counts.
     */
    public void requestCounts() {
        RetrofitManager.retrofit.create(NoticeNumApi.class).noticeNum().enqueue(new Callback<NoticeNumResult>() {
            @Override
            public void onResponse(Call<NoticeNumResult> call, Response<NoticeNumResult> response) {
                NoticeNumResult result = response.body();
                // A body code other than 0, or missing data, also leaves the cache untouched.
                if (response.code() == 200 && result != null && result.getCode() == 0 && result.getData() != null) {
                    // This only stores; listeners see the new counts at their next refresh or
                    // notifyListeners.
                    NoticeCache.Store.INSTANCE.setNotices(result.getData().getList());
                }
            }

            @Override
            public void onFailure(Call<NoticeNumResult> call, Throwable t) {
            }
        });
    }
}
