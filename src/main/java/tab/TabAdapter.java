/*
 * Page adapter for the home tabs: the factory builds each page from the tab's SkuConfObj and
 * position.
 */
package tab;

import androidx.fragment.app.Fragment;

import com.zenvonex.dlm.business.pojo.SkuConfObj;

import java.util.List;

import app.pager.FragmentPageAdapter;
import app.util.CollectionUtils;

/**
 * The home tab pages: one page per entry of tabList.
 */
public class TabAdapter extends FragmentPageAdapter<SkuConfObj> {

    /**
     * Read on every count and page creation, so replacing it needs a notify call on the adapter.
     */
    public List<SkuConfObj> tabList;

    public TabAdapter(Fragment fragment, FragmentFactory factory) {
        super(fragment, factory);
    }

    @Override
    public Fragment createFragment(int position) {
        return factory.create(CollectionUtils.getItemAt(tabList, position), position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(tabList);
    }
}
