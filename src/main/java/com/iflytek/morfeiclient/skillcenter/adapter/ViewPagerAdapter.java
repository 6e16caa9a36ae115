package com.iflytek.morfeiclient.skillcenter.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Endless banner: the count is Integer.MAX_VALUE and position % size picks the page, so the pager
 * can start in the middle and keep advancing either way.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private List<ImageView> mItems;
    private Context mContext;
    // The position each shared view was last added for.
    private final Map<View, Integer> mPositions = new HashMap<>();

    public ViewPagerAdapter(List<ImageView> items, Context context) {
        this.mItems = items;
        this.mContext = context;
    }

    /**
     * Zero until the pages are added: the fragment sets the adapter on an empty list first.
     */
    @Override
    public int getCount() {
        return mItems.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = mItems.get(position % mItems.size());
        // With few pages the same view may still sit in the container under another position.
        ViewGroup parent = (ViewGroup) imageView.getParent();
        if (parent != null) {
            parent.removeView(imageView);
        }
        container.addView(imageView);
        mPositions.put(imageView, position);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (Integer.valueOf(position).equals(mPositions.get(object))) {
            container.removeView((View) object);
            mPositions.remove(object);
        }
    }
}
