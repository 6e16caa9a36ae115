/*
 * Lists one room's devices, each item showing the device name, its room name and a Picasso-loaded
 * icon. RoomAdapter creates one of these per room card and hands it that room's device list.
 * Tapping an item starts one of two device screens, chosen by whether the device has a URL, and
 * passes the device along.
 */
package com.iflytek.morfeiclient.smarthome.roommanage.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.device.activity.DeviceDetailsActivity;
import com.iflytek.morfeiclient.smarthome.device.activity.DeviceShowActivity;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomDeviceInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RoomDeviceAdapter extends RecyclerView.Adapter<RoomDeviceAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<RoomDeviceInfo> mData;
    /**
     * Shared by all items' listeners; only the last built intent is kept.
     */
    private Intent mIntent;

    public RoomDeviceAdapter(Context context, ArrayList<RoomDeviceInfo> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Replaces list and context, then redraws every item from the new list.
     */
    public void updateData(Context context, ArrayList<RoomDeviceInfo> data) {
        this.mContext = context;
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_info_room, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured by the listener set below; the listener is replaced on every bind, so a
        // recycled holder opens the device at its new position.
        final RoomDeviceInfo mDevice = mData.get(position);
        holder.mTv_name.setText(mDevice.getName());
        holder.mTv_room.setText(mDevice.getRoom_name());
        // An empty or null icon loads the placeholder directly. Otherwise the icon is parsed as a
        // URI and the placeholder stands in only on load error. Either way the image is scaled to
        // 100x100 and center-cropped.
        if (TextUtils.isEmpty(mData.get(position).getIcon())) {
            Picasso
                    .get()
                    .load(R.drawable.common_pic_device)
                    .resize(100, 100)
                    .centerCrop()
                    .into(holder.mIv_icon);
        } else {
            Picasso
                    .get()
                    .load(Uri.parse(mData.get(position).getIcon()))
                    .resize(100, 100)
                    .centerCrop()
                    .error(R.drawable.common_pic_device)
                    .into(holder.mIv_icon);
        }

        //设备列表条目点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 无URL跳转到DeviceDetailsActivity，否则跳转到DeviceShowActivity
                 */
                if (TextUtils.isEmpty(mDevice.getUrl())) {
                    // putExtra takes the device object whole, which requires RoomDeviceInfo to be
                    // Parcelable or Serializable.
                    mIntent = new Intent(mContext, DeviceDetailsActivity.class);
                    mIntent.putExtra("device", mDevice);
                    mContext.startActivity(mIntent);
                } else {
                    mIntent = new Intent(mContext, DeviceShowActivity.class);
                    mIntent.putExtra("device", mDevice);
                    mContext.startActivity(mIntent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder is never called.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Child views are looked up once, when the holder is created in onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_name;
        private final TextView mTv_room;
        private final TextView mTv_status;
        private final ImageView mIv_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mTv_name = itemView.findViewById(R.id.tv_name);
            this.mTv_room = itemView.findViewById(R.id.tv_room);
            this.mTv_status = itemView.findViewById(R.id.tv_status);
            this.mIv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }

}
