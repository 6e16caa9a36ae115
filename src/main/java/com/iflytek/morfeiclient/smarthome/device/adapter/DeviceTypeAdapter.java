/*
 * Adapts a list of DeviceType items to RecyclerView rows inflated from item_device_type.
 * onBindViewHolder writes the name and loads the icon with Picasso, falling back to a bundled
 * picture when the icon is empty or fails to load. Each ViewHolder registers itself as its row's
 * click listener and forwards the adapter position to the adapter's listener. getItemCount guards
 * the null list, so no other method sees it as null.
 */
package com.iflytek.morfeiclient.smarthome.device.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.device.bean.DeviceType;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One row per device type: its icon and name. A tap reports the row's position to the listener
 * set at that moment, so the listener may be set after the adapter.
 */
public class DeviceTypeAdapter extends RecyclerView.Adapter<DeviceTypeAdapter.ViewHolder> {

    /**
     * Shared by reference with the caller; replacing its contents needs a notify call on this
     * adapter to show up.
     */
    private ArrayList<DeviceType> mData;
    private OnItemClickListener mItemClickListener;

    /**
     * The list may be null; the adapter then shows no rows.
     */
    public DeviceTypeAdapter(ArrayList<DeviceType> data) {
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params come from it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device_type, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Safe even though mData can be null: with a null list getItemCount is 0, so no bind
        // happens.
        DeviceType deviceType = mData.get(position);
        holder.mTv_name.setText(deviceType.getName());
        // For example, an icon of "" takes this branch and shows common_pic_device without any
        // network request.
        if (TextUtils.isEmpty(deviceType.getIcon())) {
            Picasso.get().load(R.drawable.common_pic_device).into(holder.mIv_icon);
        } else {
            // A non-empty icon is parsed as a Uri; a load that fails shows the same placeholder as
            // an empty icon.
            Picasso.get().load(Uri.parse(deviceType.getIcon()))
                    .error(R.drawable.common_pic_device)
                    .into(holder.mIv_icon);
        }
    }

    @Override
    public int getItemCount() {
        // Zero for a null list keeps RecyclerView from binding any row.
        return mData == null ? 0 : mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Non-static, so each holder reaches the enclosing adapter's mItemClickListener when it is
     * clicked.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView mIv_icon;
        private final TextView mTv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            mIv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTv_name = (TextView) itemView.findViewById(R.id.tv_name);
            // The holder is created once per row view, so the listener is attached once and reused
            // across binds.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // The position is read at click time, not at bind time, so it stays correct after
                // rows move. It may be -1 (NO_POSITION) during a pending layout.
                mItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
