/*
 * Bottom dialog that shows share targets in a grid and carries out the chosen share. show fills
 * the adapter from items and refuses to open when items is empty. findViews wires up the grid and
 * a click handler that sends the page to a WeChat chat or to the WeChat timeline, or copies its
 * URL, and then closes the dialog. shareObj supplies the URL, title, description and optional
 * image.
 */
package app.share;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.view.recycleview.BaseRecyclerView;
import com.zenvonex.dlm.business.pojo.ShareObj;

import common.DimenUtils;
import ui.ToastUtils;
import app.dialog.BaseDialogFragment;
import app.list.ListItem;
import app.list.PageAdapter;
import app.util.CollectionUtils;
import app.util.StringUtils;
import app.wechat.WeChatShare;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public class ShareDialogFragment extends BaseDialogFragment {
    /**
     * Created lazily by getAdapter and reused across every show.
     */
    public ShareAdapter adapter;
    public BaseRecyclerView recyclerView;
    /**
     * Read in show and on every click; it must be non-null by the time a button is clicked.
     */
    public ShareObj shareObj;
    public GridLayoutManager layoutManager;
    public ArrayList<ShareItem> items = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        Window window;
        // Either the dialog or its window may be absent; in that case the layout is left
        // unchanged.
        if (getDialog() != null && (window = getDialog().getWindow()) != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog spans the full window width and sits at the bottom.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void findViews() {
        this.recyclerView = rootView.findViewById(R.id.shareRecyclerView);
        // Two columns are only a starting value; updateSpanCount right after replaces it when
        // items is non-empty.
        this.layoutManager = new GridLayoutManager(getContext(), 2);
        updateSpanCount();
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(getAdapter());
        // The holder argument is ignored; only the clicked list item's data decides the action.
        this.getAdapter().itemClickListener = new Function2(){
            @Override
            public Object invoke(Object holder, Object listItem) {
                ListItem<?> item = (ListItem<?>) listItem;
                String toastMsg = "";
                if (item != null && item.data instanceof ShareItem) {
                    // Type 0 shares to a WeChat chat, 1 to the WeChat timeline and 2 copies the
                    // URL; any other type only closes the dialog.
                    switch (((ShareItem) item.data).type) { 
                        case 0:
                            // Only a null image URL falls back to the bundled share icon, decoded
                            // as a bitmap; any other value goes through the image-URL share.
                            if (shareObj.getShareImgUrl()==null){
                                WeChatShare.shareWebPage(shareObj.getShareUrl(), shareObj.getShareTitle(), shareObj.getShareDescribe(),BitmapFactory.decodeResource(getResources(), R.drawable.app_icon_share), SendMessageToWX.Req.WXSceneSession);
                            }else {
                                WeChatShare.shareWebPageWithImage(getContext(), shareObj.getShareUrl(), shareObj.getShareTitle(), shareObj.getShareDescribe(), shareObj.getShareImgUrl(), SendMessageToWX.Req.WXSceneSession);
                            }
                            break;
                        case 1:
                            if (shareObj.getShareImgUrl()==null) {
                                WeChatShare.shareWebPage(shareObj.getShareUrl(), shareObj.getShareTitle(), shareObj.getShareDescribe(), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon_share), SendMessageToWX.Req.WXSceneTimeline);
                            }else {
                                WeChatShare.shareWebPageWithImage(getContext(), shareObj.getShareUrl(), shareObj.getShareTitle(), shareObj.getShareDescribe(),shareObj.getShareImgUrl(), SendMessageToWX.Req.WXSceneTimeline);
                                }
                            break;
                        case 2:
                            // Only this branch sets a message, so a toast appears for copying and
                            // not for WeChat shares.
                            toastMsg = DimenUtils.copyToClipboard(shareObj.getShareUrl()) ? "复制成功" : "复制失败";
                            break;
                    }
                    if (!toastMsg.isEmpty()) {
                        ToastUtils.show(toastMsg);
                    }
                    // Every click on a ShareItem closes the dialog, whatever the outcome.
                    dismiss();
                }
                return null;
            }
        };
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_share_layout;
    }

    @Override
    public boolean show(Context context) {
        // Returns false without showing when there is nothing to share.
        if (CollectionUtils.isEmpty(items)) return false;
        if (shareObj!=null&&!StringUtils.isEmpty(shareObj.getShareImgUrl())){
            String shareImgUrl = this.shareObj.getShareImgUrl();
            // Runs only when an image URL is set. Integer.MIN_VALUE for both sides is Glide's
            // original-size marker, so the image loads at full size.
            // preload the share image
            Glide.with(context).load(shareImgUrl).preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
        // Recomputes the columns for the current items; it does nothing if findViews has not run
        // yet, because the layout manager is then null.
        updateSpanCount();
        PageAdapter adapter =getAdapter();
        // The adapter gets the current items and rebuilds its rows before the dialog opens.
        adapter.setData(items);
        adapter.rebuildItems();
        return super.show(context);
    }

    public final ShareAdapter getAdapter() {
        if (this.adapter == null) {
            this.adapter = new ShareAdapter();
        }
        return this.adapter;
    }

    /**
     * Gives one column per item, up to five: 3 items give 3 columns and 7 give 5. An empty list or
     * a missing layout manager leaves the span count unchanged.
     */
    public final void updateSpanCount() {
        if (this.layoutManager == null) return;
        int size = CollectionUtils.sizeOf(items);
        if (size == 0) return;
        if (size < 5) {
            this.layoutManager.setSpanCount(size);
        } else {
            this.layoutManager.setSpanCount(5);
        }
    }
}
