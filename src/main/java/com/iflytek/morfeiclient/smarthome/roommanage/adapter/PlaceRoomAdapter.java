/*
 * Shows a list of rooms in which at most one item carries a "selected" image. The selected index
 * comes from the constructor. A tap on an item's inner layout first reports the position to the
 * registered listener, then moves the selection there and rebinds every item, which clears the old
 * mark and draws the new one.
 */
package com.iflytek.morfeiclient.smarthome.roommanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo;

public class PlaceRoomAdapter extends RecyclerView.Adapter<PlaceRoomAdapter.ViewHolder> {
    private OnItemClickListener mItemClickListener;
    private Context mContext;
    private RoomAndDeviceInfo[] mData;
    /**
     * Index of the marked item; a value outside 0 to count minus 1 leaves every item unmarked.
     */
    private int selectedPosition = 0;


    public PlaceRoomAdapter(Context context, RoomAndDeviceInfo[] data,int selectedPosition) {
        this.mContext = context;
        this.mData = data;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Keeps selectedPosition, so the same index stays marked even if a different room now sits
     * there.
     */
    public void updateData(Context context, RoomAndDeviceInfo[] data) {
        this.mContext = context;
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_edit, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTv.setText(mData[position].getName());
        // For example, with selectedPosition 2, item 2 gets room_configured and every other item
        // gets room_configure_round. Both branches set the image because a recycled holder may
        // still show the other one.
        if (selectedPosition == position) {
            holder.mIv.setImageResource(R.drawable.room_configured);

        } else {
            holder.mIv.setImageResource(R.drawable.room_configure_round);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.length;
    }

    //定义内部类继承ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTv;
        ImageView mIv;
        private final LinearLayout mLl_item;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.tv_text);
            mIv = itemView.findViewById(R.id.iv_img);
            mLl_item = itemView.findViewById(R.id.ll_item);

            // Only this inner layout takes clicks, not the whole itemView.
            mLl_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // The listener hears the tapped position before the selection moves.
            // getAdapterPosition gives the holder's current position rather than the one it was
            // bound at.
            mItemClickListener.onItemClick(view, getAdapterPosition());
            selectedPosition = getAdapterPosition();
            // A full refresh is needed because the previously marked item, possibly anywhere in
            // the list, must be redrawn too.
            notifyDataSetChanged();

        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

}
