/*
 * Shows a list of ScanResult entries in item_wifi_list rows for a RecyclerView; each holder keeps
 * the name view and sends taps to the adapter's single listener, which receives the row view and
 * its current position.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.adapter;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;

import java.util.List;

/**
 * Scanned Wi-Fi networks, one row per scan result showing its SSID; a tap reports the row view
 * and its position.
 */
public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mItemClickListener;
    private Activity mActivity;
    /**
     * Kept as passed, not copied; may be null, which getItemCount treats as an empty list.
     */
    private List<ScanResult> list;

    public WifiListAdapter(Activity activity, List<ScanResult> list) {
        this.mActivity = activity;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the SSID field of each scan result is shown.
        holder.mTvWifiName.setText(list.get(position).SSID);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Inner class so taps can reach the adapter's listener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTvWifiName;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvWifiName = (TextView) itemView.findViewById(R.id.mTv_wifiName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The position comes from getAdapterPosition at tap time, so it can be NO_POSITION
                // (-1) during a list change; the listener gets it unchecked.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
