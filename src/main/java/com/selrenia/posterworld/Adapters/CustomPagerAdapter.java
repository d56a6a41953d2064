/*
 * Turns each ModelObject constant into one ViewPager page, so the page count and order follow the
 * enum's declaration order. instantiateItem inflates the page's layout, adds it to the pager and
 * returns the view itself as the page key. isViewFromObject therefore compares by identity, and
 * destroyItem removes that same view.
 */
package com.selrenia.posterworld.Adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrenia.posterworld.Models.ModelObject;

/**
 * Creates a separate layout, taken from {@link ModelObject}, for each page that it displays
 * in its ViewPager.
 */
public class CustomPagerAdapter extends PagerAdapter {

    private Context mContext;
    public CustomPagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // Position indexes values() directly, so position 0 is the first declared constant; the
        // pager never asks beyond getCount.
        ModelObject modelObject = ModelObject.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final ViewGroup layout = (ViewGroup) inflater.inflate(modelObject.getLayoutResId(), collection, false);
        // The view is added by hand because inflate was called with attachToRoot false.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);


    }

    @Override
    public int getCount() {
        return ModelObject.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ModelObject customPagerEnum = ModelObject.values()[position];
        // Titles are string resources, resolved through the context on each call.
        return mContext.getString(customPagerEnum.getTitleResId());
    }

}
