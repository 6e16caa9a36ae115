/*
 * Shows a room's devices followed by one extra "add" cell at the end. While the list is non-null,
 * the count is the device count plus one. Lower positions show a device name and an icon loaded
 * with Picasso, and the last position shows the add layout. Clicks on device cells go to
 * OnItemClickListener and the add cell goes to OnClickListener, each with the cell position.
 */
package com.iflytek.morfeiclient.smarthome.scene.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomDeviceInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DeviceAddAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<RoomDeviceInfo> mData;
    /**
     * Invoked without a null check when the add cell is clicked, so it must be supplied.
     */
    private OnClickListener mOnClickListener;
    /**
     * Invoked without a null check for device-cell clicks, so it must be supplied.
     */
    private OnItemClickListener mOnItemClickListener;

    public DeviceAddAdapter(Context context, ArrayList<RoomDeviceInfo> data, OnClickListener onClickListener, OnItemClickListener onItemClickListener) {
        mContext = context;
        mData = data;
        this.mOnClickListener = onClickListener;
        this.mOnItemClickListener = onItemClickListener;

    }

    public void updateData(Context context, ArrayList<RoomDeviceInfo> data) {
        mContext = context;
        mData = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 3 devices give 4 cells, positions 0–2 for devices and 3 for the add entry. A
        // null list gives 0 cells, so no add entry appears either.
        return mData == null ? 0 : mData.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the device object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view brings its ViewHolder in the tag; only a fresh inflate creates one.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_device_info, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Only the trailing index reaches here: with 3 devices, position 3 is the single match.
        if (position >= mData.size()) {//最后一项为添加入口

            // Both layouts are switched on every bind because a recycled view may last have shown
            // the other kind of cell.
            holder.mLl_device_info.setVisibility(View.GONE);
            holder.mLl_add.setVisibility(View.VISIBLE);
            // The click handler is replaced on each bind so a recycled view reports its current
            // position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickListener.onClick(v, position);
                }
            });

        } else {
            holder.mLl_add.setVisibility(View.GONE);
            holder.mLl_device_info.setVisibility(View.VISIBLE);

            holder.mTv_name.setText(mData.get(position).getName());

            // An empty or null icon shows the bulb drawable directly. Otherwise the string is
            // parsed as a URI, with the bulb as the fallback when loading fails.
            if (TextUtils.isEmpty(mData.get(position).getIcon())) {
                Picasso.get().load(R.drawable.icon_lightbulb).into(holder.mIv_icon);
            } else {
                Picasso.get().load(Uri.parse(mData.get(position).getIcon())).error(R.drawable.icon_lightbulb).into(holder.mIv_icon);
            }

            // The device-cell handler replaces any add-cell handler left on a recycled view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            });

        }

        return view;
    }

    /**
     * Caches the subviews of item_device_info so getView avoids repeated lookups.
     */
    public static class ViewHolder {
        private final TextView mTv_name;
        private final TextView mTv_room;
        private final TextView mTv_status;

        private final LinearLayout mLl_device_info;
        private final LinearLayout mLl_add;

        private final ImageView mIv_icon;

        public ViewHolder(View view) {
            mTv_name = (TextView) view.findViewById(R.id.tv_name);
            mTv_room = (TextView) view.findViewById(R.id.tv_room);
            mTv_status = (TextView) view.findViewById(R.id.tv_status);

            mLl_device_info = (LinearLayout) view.findViewById(R.id.ll_device_info);
            mLl_add = (LinearLayout) view.findViewById(R.id.ll_add);
            mIv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        }
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
