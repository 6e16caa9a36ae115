/*
 * Builds a vertical list of room cards, each holding a nested horizontal RecyclerView of that
 * room's devices, driven by its own RoomDeviceAdapter. Position 0 uses a head layout and every
 * later position uses a content layout; content cards also get a background that cycles through
 * blue, yellow and green. Tapping a card's header area opens RoomDetailsActivity with the room's
 * id and name, except for a room named default_room, whose info icon is also hidden. A room with
 * an empty device list shows a no-device text in place of the nested list.
 */
package com.iflytek.morfeiclient.smarthome.roommanage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.roommanage.activity.RoomDetailsActivity;
import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomAndDeviceInfo;

import java.util.ArrayList;

public class RoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<RoomAndDeviceInfo> mData;
    /**
     * Overwritten on each bind that has devices, so it only points at the most recent card's
     * adapter; each nested list keeps its own through setAdapter.
     */
    private RoomDeviceAdapter mDeviceAdapter;
    /**
     * A fresh manager is made for each bind, because a LayoutManager can be attached to only one
     * RecyclerView at a time.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Compared by equals against each room name; a matching room gets no info icon and its tap
     * does nothing.
     */
    private String default_room = "默认房间";

    //定义两种布局
    private final static int ITEM_CONTENT = 0;
    private final static int ITEM_HEAD = 1;

    public RoomAdapter(Context context, ArrayList<RoomAndDeviceInfo> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void updateData(Context context, ArrayList<RoomAndDeviceInfo> data) {
        this.mContext = context;
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType comes from getItemViewType, so only ITEM_CONTENT and ITEM_HEAD reach this
        // method; any other value returns null.
        if (viewType == ITEM_CONTENT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room, parent, false);
            holder = new ViewHolder(v);


        } else if (viewType == ITEM_HEAD) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_head, parent, false);
            holder = new HeadViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Both holder types read the same list entry, so the room at position 0 is drawn with the
        // head layout rather than skipped.
        final RoomAndDeviceInfo info = mData.get(position);
        //  数据展示
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).mTv_name.setText(info.getName());

            // equals is called on the name, so every room's getName must be non-null here.
            if (info.getName().equals(default_room)) {
                ((ViewHolder) holder).mIv_info.setVisibility(View.INVISIBLE);
            } else {
                ((ViewHolder) holder).mIv_info.setVisibility(View.VISIBLE);

            }

            ((ViewHolder) holder).mLl_room_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!info.getName().equals(default_room)) {
                        Intent intent = new Intent(mContext, RoomDetailsActivity.class);
                        intent.putExtra("id", info.getId());
                        intent.putExtra("name", info.getName());
                        mContext.startActivity(intent);
                    }
                }
            });


            // getData must return a non-null list. Both views get an explicit visibility in each
            // branch because the holder may be recycled from a card in the other state.
            if (mData.get(position).getData().isEmpty()) {
                ((ViewHolder) holder).mGv_list.setVisibility(View.GONE);
                ((ViewHolder) holder).mTv_nodevice.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).mGv_list.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mTv_nodevice.setVisibility(View.GONE);
                // 创建了一个mLayoutManager布局管理器
                mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
                ((ViewHolder) holder).mGv_list.setLayoutManager(mLayoutManager);

                // The new adapter is handed this room's own list object, so the nested list shows
                // exactly what that list holds.
                mDeviceAdapter = new RoomDeviceAdapter(mContext, mData.get(position).getData());
                ((ViewHolder) holder).mGv_list.setAdapter(mDeviceAdapter);


            }


            // For example, positions 3 and 6 get blue, 1 and 4 get yellow, and 2 and 5 get green.
            // Position 0 is bound as the head and never reaches this branch.
            if (position % 3 == 0 && position != 0) {
                ((ViewHolder) holder).mIv_room.setBackgroundResource(R.drawable.bg_room_blue);
            } else if (position % 3 == 1) {
                ((ViewHolder) holder).mIv_room.setBackgroundResource(R.drawable.bg_room_yellow);
            } else if (position % 3 == 2) {
                ((ViewHolder) holder).mIv_room.setBackgroundResource(R.drawable.bg_room_green);
            }

        } else if (holder instanceof HeadViewHolder) {
            ((HeadViewHolder) holder).mTv_name.setText(info.getName());

            // Same steps as the content card but without the colour, since the head layout has no
            // iv_room view.
            if (info.getName().equals(default_room)) {
                ((HeadViewHolder) holder).mIv_info.setVisibility(View.INVISIBLE);
            } else {
                ((HeadViewHolder) holder).mIv_info.setVisibility(View.VISIBLE);

            }

            ((HeadViewHolder) holder).mLl_room_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!info.getName().equals(default_room)) {
                        Intent intent = new Intent(mContext, RoomDetailsActivity.class);
                        intent.putExtra("id", info.getId());
                        intent.putExtra("name", info.getName());
                        mContext.startActivity(intent);
                    }
                }
            });

            // As above, an empty device list swaps the nested list for the no-device text, and
            // both visibilities are always reset for recycled holders.
            if (mData.get(position).getData().isEmpty()) {
                ((HeadViewHolder) holder).mGv_list.setVisibility(View.GONE);
                ((HeadViewHolder) holder).mTv_nodevice.setVisibility(View.VISIBLE);
            } else {
                ((HeadViewHolder) holder).mGv_list.setVisibility(View.VISIBLE);
                ((HeadViewHolder) holder).mTv_nodevice.setVisibility(View.GONE);

                // 创建了一个mLayoutManager布局管理器
                mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
                ((HeadViewHolder) holder).mGv_list.setLayoutManager(mLayoutManager);

                mDeviceAdapter = new RoomDeviceAdapter(mContext, mData.get(position).getData());
                ((HeadViewHolder) holder).mGv_list.setAdapter(mDeviceAdapter);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id belongs to a slot, not to a particular room.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the head; with an empty or null list getItemCount is 0 and
        // this is never asked.
        if (position == 0) {
            return ITEM_HEAD;
        } else {
            return ITEM_CONTENT;
        }
    }

    /**
     * Same view set as ViewHolder minus the iv_room image, matching the head layout.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout mLl_room_info;
        private final TextView mTv_name;
        private final ImageView mIv_info;
        private final RecyclerView mGv_list;
        private final TextView mTv_nodevice;


        public HeadViewHolder(View itemView) {
            super(itemView);

            this.mLl_room_info = itemView.findViewById(R.id.ll_room_info);
            this.mTv_name = itemView.findViewById(R.id.tv_name);
            this.mIv_info = itemView.findViewById(R.id.iv_info);
            this.mGv_list = itemView.findViewById(R.id.gv_list);
            this.mTv_nodevice = itemView.findViewById(R.id.tv_nodevice);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout mLl_room_info;
        private final TextView mTv_name;
        private final ImageView mIv_info;
        private final RecyclerView mGv_list;
        private final TextView mTv_nodevice;
        private final ImageView mIv_room;


        public ViewHolder(View itemView) {
            super(itemView);

            this.mLl_room_info = itemView.findViewById(R.id.ll_room_info);
            this.mTv_name = itemView.findViewById(R.id.tv_name);
            this.mIv_info = itemView.findViewById(R.id.iv_info);
            this.mGv_list = itemView.findViewById(R.id.gv_list);
            this.mTv_nodevice = itemView.findViewById(R.id.tv_nodevice);
            this.mIv_room = itemView.findViewById(R.id.iv_room);
        }
    }

}
