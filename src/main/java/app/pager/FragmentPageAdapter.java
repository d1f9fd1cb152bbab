/*
 * ViewPager2 adapter that asks the caller's factory for each page's fragment. The caller sets
 * items after construction. The page count and each page's argument both come from that list
 * through CollectionUtils, and the factory receives the entry untyped along with its position.
 */
package app.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import app.dialog.BaseFragment;
import app.util.CollectionUtils;

/**
 * One page per entry of items; the factory builds each page's fragment from its entry.
 */
public class FragmentPageAdapter<T> extends FragmentStateAdapter {

    public interface FragmentFactory {
        BaseFragment create(Object param, int position);
    }

    public final FragmentFactory factory;
    public List<T> items;

    public FragmentPageAdapter(FragmentActivity activity, FragmentFactory factory) {
        super(activity);
        this.factory = factory;
    }

    public FragmentPageAdapter(Fragment fragment, FragmentFactory factory) {
        super(fragment);
        this.factory = factory;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The factory receives the entry as Object, so it must cast it to the element type itself.
        return factory.create(CollectionUtils.getItemAt(items, position), position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(items);
    }
}
