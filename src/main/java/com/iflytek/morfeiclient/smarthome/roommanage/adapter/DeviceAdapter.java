/*
 * Feeds an AdapterView with one row per RoomDeviceInfo, showing the device name, its room name and
 * an icon loaded through Picasso. A row is inflated only when no recycled view is offered, and its
 * child views are cached in a ViewHolder kept as the view's tag. Each time a row is filled it also
 * gets a fresh click listener that starts one of two device activities for that row's device.
 * updateData swaps the list and context together and asks for a full redraw.
 */
package com.iflytek.morfeiclient.smarthome.roommanage.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.device.activity.DeviceDetailsActivity;
import com.iflytek.morfeiclient.smarthome.device.activity.DeviceShowActivity;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomDeviceInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DeviceAdapter extends BaseAdapter {
    /**
     * Reused by every row's click listener, so it only ever holds the most recently built intent.
     */
    private Intent mIntent;
    private Context mContext;
    /**
     * May be null; getCount then reports zero rows, so getView is never asked for a position.
     */
    private ArrayList<RoomDeviceInfo> mData;
    private String mId,mName;

    public DeviceAdapter(Context context, ArrayList<RoomDeviceInfo> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Replaces the list and the context used for inflation and starting activities, then calls
     * notifyDataSetChanged so visible rows are refilled from the new list.
     */
    public void updateData(Context context, ArrayList<RoomDeviceInfo> data) {
        this.mContext = context;
        this.mData = data;
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Without a recycled view a new row is inflated and its holder stored as the tag;
        // otherwise the tag from that earlier inflation is reused, which skips the findViewById
        // lookups.
        if (convertView==null){
            convertView = View.inflate(mContext, R.layout.item_device_info_main, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Captured by the listener set below, which is replaced on every call, so a recycled row
        // always opens the device now at its position.
        RoomDeviceInfo mDevice = mData.get(position);
        holder.mTv_name.setText(mDevice.getName());
        holder.mTv_room.setText(mDevice.getRoom_name());
        // A null or empty icon string loads the bundled placeholder; otherwise the string is
        // parsed as a URI and the placeholder is used only as the error image. Both branches
        // resize to 100x100 and center-crop, so the icon keeps one size either way.
        if(TextUtils.isEmpty(mDevice.getIcon())){
            Picasso
                    .get()
                    .load(R.drawable.common_pic_device)
                    .resize(100, 100)
                    .centerCrop()
                    .into(holder.mIv_icon);
        }else{
            Picasso
                    .get()
                    .load(Uri.parse(mDevice.getIcon()))
                    .resize(100,100)
                    .centerCrop()
                    .error(R.drawable.common_pic_device)
                    .into(holder.mIv_icon);
        }

        //设备列表条目点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 无URL跳转到DeviceDetailsActivity，否则跳转到DeviceShowActivity
                 */
                if(TextUtils.isEmpty(mDevice.getUrl())){
                    // The whole device object goes in as the "device" extra, which compiles only
                    // if RoomDeviceInfo is Parcelable or Serializable.
                    mIntent = new Intent(mContext, DeviceDetailsActivity.class);
                    mIntent.putExtra("device",mDevice);
                    mContext.startActivity(mIntent);
                }else{
                    mIntent = new Intent(mContext, DeviceShowActivity.class);
                    mIntent.putExtra("device",mDevice);
                    mContext.startActivity(mIntent);
                }
            }
        });
        return convertView;
    }

    /**
     * Built once per inflated row, so the lookups are not repeated when a view is recycled.
     */
    public static class ViewHolder {
        private final TextView mTv_name;
        private final TextView mTv_room;
        private final TextView mTv_status;
        private final ImageView mIv_icon;

        public ViewHolder(View view) {
            this.mTv_name = view.findViewById(R.id.tv_name);
            this.mTv_room = view.findViewById(R.id.tv_room);
            this.mTv_status = view.findViewById(R.id.tv_status);
            this.mIv_icon = view.findViewById(R.id.iv_icon);
        }
    }
}
