/*
 * Holds a host activity, a content root, a first-time flag and the view that contains the tab
 * pages; the constructor sets only host.
 */
package agreement;

import android.view.View;
import android.view.ViewGroup;

import base.BaseActivity;

public class MainViewHolder {

    public ViewGroup contentRoot;
    public boolean initialized = false;

    //首页、活动页、我的页面所在的view
    public View mainView;

    public BaseActivity host;
    
    public MainViewHolder(BaseActivity activity) {
        host = activity;
    }
    
    
}
