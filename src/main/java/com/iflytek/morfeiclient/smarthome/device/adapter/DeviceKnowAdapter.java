/*
 * Displays a list of DeviceName groups, each row showing the group name above its own nested
 * vertical list of DeviceType entries, which a DeviceTypeAdapter renders. Tapping a nested entry
 * opens ProductBuyActivity with that entry as the "device" extra, but only when the entry's buy
 * URL is non-empty. updateData swaps in a whole new group list and redraws every row.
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
import com.iflytek.morfeiclient.smarthome.device.activity.ProductBuyActivity;
import com.iflytek.morfeiclient.smarthome.device.bean.DeviceName;

import java.util.ArrayList;

public class DeviceKnowAdapter extends RecyclerView.Adapter<DeviceKnowAdapter.ViewHolder> {

    private ArrayList<DeviceName> mData;
    private Context mContext;
    private RecyclerView.LayoutManager mLayoutManager;
    private DeviceTypeAdapter mDeviceTypeAdapter;

    public DeviceKnowAdapter(Context context, ArrayList<DeviceName> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Replaces the list reference and does not copy it. Passing null shows zero rows, because
     * getItemCount treats a null list as empty.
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
        // Held as final so the click listener below captures the group from this bind, not one
        // from a later bind of the same holder.
        final DeviceName deviceName = mData.get(position);
        holder.mTv_name.setText(deviceName.getName());
        // A new layout manager and nested adapter are built on every bind, so a recycled row never
        // shows the previous group's entries. The two fields only keep the ones made most
        // recently.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        holder.mRv_list.setLayoutManager(mLayoutManager);
        mDeviceTypeAdapter = new DeviceTypeAdapter(deviceName.getList());
        holder.mRv_list.setAdapter(mDeviceTypeAdapter);
        mDeviceTypeAdapter.setOnItemClickListener(new DeviceTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes the same list the nested adapter was built from. Entries whose buy
                // URL is empty do nothing when tapped.
                if(!deviceName.getList().get(pos).getBuy_url().isEmpty()) {
                    Intent intent = new Intent(mContext, ProductBuyActivity.class);
                    intent.putExtra("device", deviceName.getList().get(pos));
                    mContext.startActivity(intent);
                }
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
