/*
 * Pager adapter over a fixed list of views that are built elsewhere. Each page's key object is the
 * view itself, so attaching and detaching only add the view to the container and remove it again.
 * The views stay in the list for reuse.
 */
package com.privevia.lovesleep.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages are ready-made views; titles label the tabs of a TabLayout set up with the pager.
 */
public class MyViewPageAdapter extends PagerAdapter {

    private List<View> views;
    private List<String> titles;

    public MyViewPageAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in views and is re-added when the page comes back.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have an entry for every index in views, or this throws.
        return titles.get(position);
    }
}
