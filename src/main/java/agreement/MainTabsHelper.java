/*
 * Builds and reveals the main tab screen. When the helper has an activity, showMainTabs casts it
 * to MainActivity and leaves full screen. On the first call only, it also inflates the main layout
 * into activityMainRoot, wires the bottom navigation to a FragmentNavigator and gives it three
 * tabs. It then brings mainView to the front and posts HideViewTask on a shared main-thread
 * handler. AgreementListener.onCancel and ShowMainTabsTask both call it.
 */
package agreement;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseActivity;
import app.navigation.FragmentNavigator;
import tabs.TabsManager;
import ui.ToastUtils;
import app.util.StringUtils;

import com.zenvonex.dlm.MainActivity;
import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.business.structure.navigation.BottomNavigationView;
import com.zenvonex.dlm.business.structure.navigation.NavigationObj;

import java.util.ArrayList;

public class MainTabsHelper {

    public boolean initialized = false;

    public ViewGroup rootContainer;
    // Brought to front once the tabs are set up and hidden shortly after
    public View mainView;

    public BaseActivity host;

    /**
     * Typed as SplashView, but showMainTabs casts it to MainActivity, so it must be one or null.
     */
    public SplashView activity;
    
    public MainTabsHelper(BaseActivity activity, SplashView splashView) {
        host = activity;
        this.activity = splashView;
    }
    
    public static void showMainTabs(final MainTabsHelper me) {
        // With a null activity, all setup is skipped, but mainView is still brought to the front
        // below.
        if (null != me.activity) {
            MainActivity mainActivity = (MainActivity) me.activity;
            DeviceUtils.setFullScreen(mainActivity, false);
            // initialized is set before inflating, so any later call skips this block and keeps
            // the views already built.
            if (!mainActivity.presenter.initialized) {
                mainActivity.presenter.initialized = true;
                mainActivity.presenter.contentRoot = mainActivity.presenter.host.findViewById(R.id.activityMainRoot);
                // With attachToRoot true, the layout is added into contentRoot, which is why
                // mainViewRoot is looked up from contentRoot afterwards.
                LayoutInflater.from(mainActivity.presenter.host).inflate(R.layout.view_stub_main_layout, mainActivity.presenter.contentRoot, true);
                mainActivity.presenter.mainView = mainActivity.presenter.contentRoot.findViewById(R.id.mainViewRoot);
                BottomNavigationView navView = mainActivity.presenter.mainView.findViewById(R.id.nav_view);
                View mainContentView = mainActivity.presenter.mainView.findViewById(R.id.main_content);
                // The navigator shows fragments in main_content's container id, using the host's
                // fragment manager.
                navView.setNavigationCall(new FragmentNavigator(mainActivity.presenter.host, mainContentView.getId(), mainActivity.presenter.host.getSupportFragmentManager()));

                // 底部导航
                ArrayList<NavigationObj> list = new ArrayList<NavigationObj>();
                NavigationObj navigationObj = new NavigationObj();
                navigationObj.setId("home");
                navigationObj.setTitle(StringUtils.getString(R.string.tab_title_home));// 首页
                navigationObj.setIconResId(R.drawable.icon_tab_01);
                list.add(navigationObj);

                navigationObj = new NavigationObj();
                navigationObj.setId("activity");
                navigationObj.setTitle(StringUtils.getString(R.string.tab_title_activity));// 活动页
                navigationObj.setIconResId(R.drawable.icon_tab_02);
                list.add(navigationObj);

                navigationObj = new NavigationObj();
                navigationObj.setId("my");
                navigationObj.setTitle(StringUtils.getString(R.string.tab_title_my));// 我的
                navigationObj.setIconResId(R.drawable.icon_tab_04);
                list.add(navigationObj);

                navView.setData(list);

                // setCurrent(0) runs after setData, and 0 is the position of the home entry in the
                // list.
                navView.setCurrent(0);
                TabsManager.Holder.INSTANCE.onTabsCreated();
            }
        }
        me.mainView.bringToFront();

        HideViewTask hideTask = new HideViewTask(me);
        // The handler is shared through ToastUtils and created on first use with the main looper,
        // so the hide task runs on the UI thread.
        if (ToastUtils.mainHandler == null) {
            ToastUtils.mainHandler = new Handler(Looper.getMainLooper());
        }
        ToastUtils.mainHandler.postDelayed(hideTask, 500L);
    }
}
