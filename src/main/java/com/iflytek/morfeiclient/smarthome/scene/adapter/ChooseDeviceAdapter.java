/*
 * Lists rooms, each row showing the room name, a "choose all" label and a nested grid of that
 * room's devices. The first constructor sets the show/choose mode and leaves the listener null.
 * The second sets the listener and leaves isShow false, so the choose-all label is visible. Every
 * bind creates a fresh DeviceGridAdapter for the row's device list, and that adapter handles
 * per-device toggling. Choose-all clicks and, when a listener exists, whole-row clicks both go to
 * OnCheckAllClickListener with the row position.
 */
package com.iflytek.morfeiclient.smarthome.scene.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomAndDeviceInfo;
import com.iflytek.morfeiclient.smarthome.scene.view.ScrollGridView;

import java.util.ArrayList;

/**
 * 选择设备的RecyclerView适配器
 */
public class ChooseDeviceAdapter extends RecyclerView.Adapter<ChooseDeviceAdapter.ViewHolder> {

    /**
     * Held by reference, so the rows always reflect the caller's list; updateData swaps it for
     * another list.
     */
    private ArrayList<RoomAndDeviceInfo> mData;
    private Context mContext;
    private OnCheckAllClickListener mCheckAllClickListener;
    /**
     * Each bind overwrites this, so it only ever refers to the grid adapter of the most recently
     * bound row.
     */
    private DeviceGridAdapter mDeviceGridAdapter;
    private boolean isShow;

    //当前模式是展示设备还是选择设备：展示（true） | 选择（false）
    public ChooseDeviceAdapter(Context context, ArrayList<RoomAndDeviceInfo> data, boolean isShow) {
        mContext = context;
        mData = data;
        this.isShow = isShow;
    }

    /**
     * Choose mode: isShow keeps its default false, so every row shows a clickable choose-all
     * label.
     */
    public ChooseDeviceAdapter(Context context, ArrayList<RoomAndDeviceInfo> data, OnCheckAllClickListener checkAllClickListener) {
        mContext = context;
        mData = data;
        mCheckAllClickListener = checkAllClickListener;
    }

    /**
     * Replaces both context and list, then rebinds every row, which also rebuilds each row's
     * device grid adapter.
     */
    public void updateData(Context context, ArrayList<RoomAndDeviceInfo> data) {
        mContext = context;
        mData = data;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_device, parent, false);
        ChooseDeviceAdapter.ViewHolder viewHolder = new ChooseDeviceAdapter.ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Position lies in 0..size-1 because getItemCount reports the list size.
        RoomAndDeviceInfo info = mData.get(position);
        holder.mTv_choose_room.setText(info.getName());

        if (isShow) {//展示模式
            holder.mTv_choose_all.setVisibility(View.GONE);
        } else {
            holder.mTv_choose_all.setVisibility(View.VISIBLE);
            // This handler keeps the position from bind time, while the row handler below asks the
            // holder at click time.
            holder.mTv_choose_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCheckAllClickListener != null) {
                        mCheckAllClickListener.onCheckAllClick(v, position);
                    }
                }
            });
        }
        // The row listener is attached only when a listener exists. getLayoutPosition is read at
        // click time, so the reported index follows the row's current layout position.
        if (mCheckAllClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mCheckAllClickListener.onCheckAllClick(holder.itemView, position);
                }
            });
        }
        // An empty device list hides the grid rather than leaving an empty grid on screen; the
        // device list itself must be non-null.
        if (!info.getData().isEmpty()) {
            holder.mGv_list.setVisibility(View.VISIBLE);
            // The grid edits the checked flags on this room's own RoomDeviceInfo objects, so
            // selections are visible through mData afterwards.
            mDeviceGridAdapter = new DeviceGridAdapter(mContext, info.getData(), info.getName(), info.getId());
            holder.mGv_list.setAdapter(mDeviceGridAdapter);
        } else {//隐藏设备列表
            holder.mGv_list.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id moves to whichever room sits at that index after the list
        // changes.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTv_choose_room;
        TextView mTv_choose_all;

        ScrollGridView mGv_list;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv_choose_room = (TextView) itemView.findViewById(R.id.tv_choose_room);
            mTv_choose_all = (TextView) itemView.findViewById(R.id.tv_choose_all);

            mGv_list = (ScrollGridView) itemView.findViewById(R.id.gv_list);
        }

    }

    /**
     * Receives the clicked view (label or whole row) and the room's position in mData.
     */
    public interface OnCheckAllClickListener {
        void onCheckAllClick(View view, int position);
    }

}
