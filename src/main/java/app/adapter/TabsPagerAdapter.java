package app.adapter;

import g.m.b.c0;
import g.m.b.h0;
import g.m.b.m;

import java.util.ArrayList;

/**
 * Pager whose pages and tab titles live in two parallel lists.
 */
public final class TabsPagerAdapter extends h0 {

    public ArrayList<m> fragments = new ArrayList<m>();
    public ArrayList<String> tabTitles = new ArrayList<String>();

    public TabsPagerAdapter(c0 fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int c() {
        return this.fragments.size();
    }

    @Override
    public CharSequence d(int position) {
        return this.tabTitles.get(position);
    }

    /**
     * Always add a fragment and its title together; d(position) reads titles at the page's index.
     */
    public final void addFragment(m fragment, String tabTitle) {
        this.fragments.add(fragment);
        this.tabTitles.add(tabTitle);
    }
}
