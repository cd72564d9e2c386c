/*
 * Feeds a FragmentPagerAdapter from two parallel lists of fragments and tab titles, filled through
 * addFragment in page order. The page count comes from the fragment list, and each page's fragment
 * and title are read at the same index.
 */
package app.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class TabsPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public ArrayList<String> tabTitles = new ArrayList<String>();

    public TabsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.tabTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for this position yet,
        // and it receives the instance that was added here.
        return this.fragments.get(position);
    }

    /**
     * Always add a fragment and its title together; getPageTitle(position) reads titles at the page's index.
     */
    public final void addFragment(Fragment fragment, String tabTitle) {
        this.fragments.add(fragment);
        this.tabTitles.add(tabTitle);
    }
}
