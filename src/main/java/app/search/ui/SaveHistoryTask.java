/*
 * Serializes the shared search history to JSON and stores it in the config preferences under the
 * key that the history loader reads, meant to run off the calling thread.
 */
package app.search.ui;

import android.content.SharedPreferences;

import app.prefs.ConfigPrefs;

import com.google.gson.Gson;

public class SaveHistoryTask implements Runnable {
    public final SearchHistory history;

    public SaveHistoryTask(SearchHistory history) {
        this.history = history;
    }

    @Override
    public void run() {
        try {
            // Serializing the whole data object lets the loader read it back as one object of the
            // same type.
            String json = new Gson().toJson(history.data);
            SharedPreferences.Editor edit = ConfigPrefs.getPrefs().edit();
            edit.putString("search_history_data", json);
            edit.apply();
        } catch (Exception e) {
            // A failure is only printed, so the previously stored history stays as it was.
            e.printStackTrace();
        }
    }
}
