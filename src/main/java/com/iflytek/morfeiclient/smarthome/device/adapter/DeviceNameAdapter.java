/*
 * Lists DeviceName groups, each row showing the group name above a nested vertical list of its
 * DeviceType entries rendered by a DeviceTypeAdapter. Tapping any nested entry opens
 * DeviceConnectFirstActivity, passing that entry as the "device" extra. updateData replaces the
 * whole group list and redraws every row.
 */
package com.iflytek.morfeiclient.smarthome.device.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.device.activity.DeviceConnectFirstActivity;
import com.iflytek.morfeiclient.smarthome.device.bean.DeviceName;

import java.util.ArrayList;

public class DeviceNameAdapter extends RecyclerView.Adapter<DeviceNameAdapter.ViewHolder> {

    private ArrayList<DeviceName> mData;
    private Context mContext;
    private RecyclerView.LayoutManager mLayoutManager;
    private DeviceTypeAdapter mDeviceTypeAdapter;

    public DeviceNameAdapter(Context context, ArrayList<DeviceName> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Keeps the caller's list itself rather than a copy. A null list gives zero rows through the
     * guard in getItemCount.
     */
    public void updateData(ArrayList<DeviceName> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device_name, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceName deviceName = mData.get(position);
        // This final copy lets the click listener below reach the group that belonged to this
        // bind.
        final DeviceName finalDeviceName = deviceName;
        holder.mTv_name.setText(deviceName.getName());
        // The layout manager and nested adapter are recreated on each bind, so a recycled row
        // starts from this group's entries. The fields end up holding only the latest instances.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        holder.mRv_list.setLayoutManager(mLayoutManager);
        mDeviceTypeAdapter = new DeviceTypeAdapter(deviceName.getList());
        holder.mRv_list.setAdapter(mDeviceTypeAdapter);
        mDeviceTypeAdapter.setOnItemClickListener(new DeviceTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Unlike the buy screen's adapter, there is no URL check here: every tap on an
                // entry opens the connect screen. pos selects from the tapped group's list.
                Intent intent = new Intent(mContext, DeviceConnectFirstActivity.class);
                intent.putExtra("device", finalDeviceName.getList().get(pos));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_name;
        private final RecyclerView mRv_list;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv_name = (TextView) itemView.findViewById(R.id.tv_name);
            mRv_list = (RecyclerView) itemView.findViewById(R.id.rv_list);
        }
    }
}
