/*
 * Loads search history once from config preferences as JSON and keeps it as a lazily created
 * singleton whose data other classes read and save.
 */
package app.search.ui;

import android.content.SharedPreferences;

import app.prefs.ConfigPrefs;
import app.util.StringUtils;

import com.zenvonex.dlm.business.search.SearchHistoryData;
import com.google.gson.Gson;

import java.util.List;

public class SearchHistory {
    public SearchHistoryData data;

    // 静态内部类实现单例（线程安全 + 懒加载）
    public static class Holder {
        /**
         * The instance is created on the first access to this holder, which runs the preference
         * read.
         */
        public static final SearchHistory instance = new SearchHistory();
    }

    private SearchHistory() {
        SearchHistoryData historyData = null;
        try {
            SharedPreferences prefs = ConfigPrefs.getPrefs();
            String json = prefs.getString("search_history_data", "");
            if (!StringUtils.isEmpty(json)) {
                historyData = new Gson().fromJson(json, SearchHistoryData.class);
            } else {
                historyData = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unreadable or corrupt JSON is treated the same as no stored history.
            historyData = null;
        }

        // An empty or failed read falls back to a new empty data object, so data is not left null
        // by this constructor.
        if(historyData == null){
            historyData = new SearchHistoryData();
        }
        this.data = historyData;
    }

    /**
     * Returns the data object's own list rather than a copy.
     */
    public List<String> getHistory() {
        return data.getHistoryData();
    }
}
