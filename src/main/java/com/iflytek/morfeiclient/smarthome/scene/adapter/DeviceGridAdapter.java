/*
 * Shows one room's devices in a grid and lets the user toggle each device's checked flag in place.
 * Each cell draws its name, a 100×100 center-cropped icon, and a selected or unselected background
 * taken from getIschecked. A click flips the flag on the RoomDeviceInfo itself and updates only
 * that cell's background, without notifying the adapter. Because the flag lives on the shared
 * device objects, whoever holds the list sees the current selection.
 */
package com.iflytek.morfeiclient.smarthome.scene.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomDeviceInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 设备的GridView的适配器
 */
public class DeviceGridAdapter extends BaseAdapter {

    private ArrayList<RoomDeviceInfo> mData;
    private Context mContext;
    /**
     * Room name and id supplied with the device list; the shown methods do not read them.
     */
    private String mName;
    private String mId;

    public DeviceGridAdapter(Context context, ArrayList<RoomDeviceInfo> data, String name, String id) {
        mContext = context;
        mData = data;
        mName = name;
        mId = id;
    }

    /**
     * Replaces the device list and redraws, which re-reads every checked flag.
     */
    public void updateData(Context context, ArrayList<RoomDeviceInfo> data) {
        mContext = context;
        mData = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // Inflate only when no recycled view is offered; otherwise reuse the cached holder from
        // the tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_optional_device_info, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.mTv_device_name.setText(mData.get(position).getName());

        // The background is set on every bind so a recycled cell never keeps the previous device's
        // selection look.
        if (mData.get(position).getIschecked()) {
            holder.mIv_background.setBackgroundResource(R.drawable.bg_white_selected);
        } else {
            holder.mIv_background.setBackgroundResource(R.drawable.bg_white_select);
        }
        // Icons are scaled to 100×100 pixels and center-cropped. An empty icon string, or a failed
        // load, shows the default device picture.
        if (TextUtils.isEmpty(mData.get(position).getIcon())) {
            Picasso.get().load(R.drawable.common_pic_device).resize(100, 100).centerCrop().into(holder.mIv_device_icon);
        } else {
            Picasso.get().load(Uri.parse(mData.get(position).getIcon())).resize(100, 100).centerCrop().error(R.drawable.common_pic_device).into(holder.mIv_device_icon);
        }

        // The handler captures this position and holder. It rewrites the background directly so
        // only this cell redraws.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: an unchecked device clicked becomes checked with the selected
                // background, and a second click restores false and the plain background.
                if (mData.get(position).getIschecked()) {
                    mData.get(position).setIschecked(false);
                    holder.mIv_background.setBackgroundResource(R.drawable.bg_white_select);
                } else {
                    mData.get(position).setIschecked(true);
                    holder.mIv_background.setBackgroundResource(R.drawable.bg_white_selected);
                }
            }
        });

        return view;
    }

    public static class ViewHolder {
        private final TextView mTv_device_name;
        private final ImageView mIv_background;
        private final ImageView mIv_device_icon;

        public ViewHolder(View view) {
            mIv_background = (ImageView) view.findViewById(R.id.iv_background);
            mIv_device_icon = (ImageView) view.findViewById(R.id.iv_device_icon);
            mTv_device_name = (TextView) view.findViewById(R.id.tv_device_name);
        }
    }
}
