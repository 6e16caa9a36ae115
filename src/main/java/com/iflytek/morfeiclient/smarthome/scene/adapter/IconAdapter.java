/*
 * Feeds a grid one ImageView cell per boxed drawable id, in the array's order. Each item id is
 * simply its position. Cells are reused through a tag that holds their ImageView.
 */
package com.iflytek.morfeiclient.smarthome.scene.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.iflytek.morfeiclient.R;

/**
 * Grid of scene icons, one cell per drawable id in the given array, in array order.
 */
public class IconAdapter extends BaseAdapter {
    private Context mContext;
    private Integer[] mData;

    public IconAdapter(Context context, Integer[] data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null array gives an empty grid instead of a crash.
        return mData == null ? 0 : mData.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed drawable id; a position outside the array throws
        // ArrayIndexOutOfBoundsException.
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView icon;
        // The first inflation stores the ImageView as the view's tag, so a reused cell skips
        // findViewById and only swaps the image.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_icon, null);
            icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(icon);
        } else {
            icon = (ImageView) convertView.getTag();
        }
        icon.setImageResource(mData[position]);
        return convertView;
    }
}
