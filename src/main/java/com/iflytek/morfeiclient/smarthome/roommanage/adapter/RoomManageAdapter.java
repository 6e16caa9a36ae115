/*
 * Lists rooms with their device counts, followed by one extra footer item that opens
 * AddRoomActivity. getItemCount adds mFoot to the array length, and getItemViewType treats any
 * position at or past that length as the footer, so the footer follows the last room. Tapping a
 * room row opens RoomDetailsActivity with the room's id and name, unless the name equals
 * default_room.
 */
package com.iflytek.morfeiclient.smarthome.roommanage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.roommanage.activity.AddRoomActivity;
import com.iflytek.morfeiclient.smarthome.roommanage.activity.RoomDetailsActivity;
import com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo;

public class RoomManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private RoomAndDeviceInfo[] mInfos;
    /**
     * Number of footer items added to the count; at 0 the footer would vanish from both the count
     * and the type check.
     */
    private int mFoot = 1;

    /**
     * A room with exactly this name does nothing on tap.
     */
    private String default_room = "默认房间";

    //定义两种布局
    private final static int ITEM_CONTENT = 0;
    private final static int ITEM_FOOT = 1;

    public RoomManageAdapter(Context context, RoomAndDeviceInfo[] infos) {
        this.mContext = context;
        this.mInfos = infos;
    }

    /**
     * The footer position moves with the new array, since it is derived from its length.
     */
    public void updateData(Context context, RoomAndDeviceInfo[] infos) {
        this.mContext = context;
        this.mInfos = infos;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Only the two types from getItemViewType arrive here; another value would return null.
        if (viewType == ITEM_CONTENT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_manage, parent, false);
            holder = new ViewHolder(v);

        } else if (viewType == ITEM_FOOT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_manage_foot, parent, false);
            holder = new FooterViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // The array is read only inside the room branch, because the footer position equals
            // mInfos.length and would be out of bounds.
            final RoomAndDeviceInfo info = mInfos[position];
            ((ViewHolder) holder).mTv_room_name.setText(info.getName());
            // A null device array shows "0"; otherwise the array length is shown, for example
            // three devices give "3".
            if (info.getDevices() != null) {
                ((ViewHolder) holder).mTv_device_num.setText(String.valueOf(info.getDevices().length));
            } else {
                ((ViewHolder) holder).mTv_device_num.setText("0");
            }
            //条目点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // equals on getName needs every room name to be non-null.
                    if (!info.getName().equals(default_room)) {
                        Intent intent = new Intent(mContext, RoomDetailsActivity.class);
                        intent.putExtra("id", info.getId());
                        intent.putExtra("name", info.getName());
                        mContext.startActivity(intent);

                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add-room screen is started with no extras.
                    mContext.startActivity(new Intent(mContext, AddRoomActivity.class));
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // For example, four rooms give five items: positions 0 to 3 are rooms and 4 is the footer.
        // A null array gives zero items, so no footer is shown either.
        return mInfos == null ? 0 : mInfos.length + mFoot;
    }

    @Override
    public int getItemViewType(int position) {
        // With three rooms and mFoot 1, position 3 is the footer. mInfos.length is read here,
        // which relies on mInfos being non-null whenever getItemCount is above zero.
        if (mFoot != 0 && position >= mInfos.length) {
            return ITEM_FOOT;
        } else {
            return ITEM_CONTENT;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_room_name;
        private final TextView mTv_device_num;

        public ViewHolder(View itemView) {
            super(itemView);

            this.mTv_room_name = itemView.findViewById(R.id.tv_room_name);
            this.mTv_device_num = itemView.findViewById(R.id.tv_device_num);
        }
    }


    /**
     * Holds no child references; its click handler is attached to itemView when it is bound.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
