/*
 * Serves a fixed list of page fragments to a ViewPager2: getItemCount gives the page count, and
 * createFragment returns the list's own entry for each position.
 */
package app.core.common.shared.support.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * One page per menu category, each a list fragment.
 */
public final class MenuPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;

    public MenuPagerAdapter(Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // The position ranges from 0 to size - 1, as set by getItemCount.
        return fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }
}
