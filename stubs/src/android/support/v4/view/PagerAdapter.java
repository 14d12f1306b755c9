package android.support.v4.view;

import android.view.ViewGroup;

/**
 * Stand-in for the support library's PagerAdapter: makes and drops the pages a ViewPager shows.
 */
public abstract class PagerAdapter {
    ViewPager pager;

    public abstract int getCount();

    /** Adds the page of the position to the container; returns what stands for it. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object page);

    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.populate();
        }
    }
}
