/*
 * Runnable that brings up the soft keyboard on the search activity's input field through
 * ToastUtils.showKeyboard, so that it can be posted and run later.
 */
package app.search.ui;

import ui.ToastUtils;

import com.zenvonex.dlm.business.search.SearchResultActivity;

public class ShowKeyboardTask implements Runnable{
    public final SearchResultActivity activity;

    public ShowKeyboardTask(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // searchEdit is read when the task runs, not when it is built, so it picks up the current
        // field.
        ToastUtils.showKeyboard(activity.searchEdit);
    }
}
