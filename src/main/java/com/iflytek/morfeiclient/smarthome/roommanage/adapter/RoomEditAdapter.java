/*
 * Adapts a caller-owned list of Bean rows for a RecyclerView. The adapter keeps a reference to the
 * caller's list rather than a copy, so changes made to it appear only after a notify call such as
 * the one in updateData. Binding reads each Bean's text and checked flag. Taps travel from the
 * row's ll_item view through the ViewHolder to the one registered listener, which receives the
 * row's current position.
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
import com.iflytek.morfeiclient.speechcontrol.morfei.mode.bean.Bean;

import java.util.ArrayList;

/**
 * Rooms in their current order, each with its name and a mark showing whether it is picked for
 * deletion. A tap reports the row's position; the caller toggles the mark and refreshes.
 */
public class RoomEditAdapter extends RecyclerView.Adapter<RoomEditAdapter.ViewHolder> {
    /**
     * Only one listener is held; setting a new one replaces it, and while it is null, taps are
     * ignored.
     */
    private OnItemClickListener mItemClickListener;
    private Context mContext;
    private ArrayList<Bean> mData;

    public RoomEditAdapter(Context context, ArrayList<Bean> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Swaps in a new list and context, then redraws every row; a null list shows zero rows because
     * of getItemCount.
     */
    public void updateData(Context context, ArrayList<Bean> data) {
        this.mContext = context;
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_edit, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Bean room = mData.get(position);
        holder.mTv.setText(room.getInfo());
        // Both branches set an image, so a recycled holder never keeps the mark of the row it
        // showed before.
        if (room.isIschecked()) {
            holder.mIv.setImageResource(R.drawable.room_configured);
        } else {
            holder.mIv.setImageResource(R.drawable.room_configure_round);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before its data exists.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTv;
        ImageView mIv;
        private final LinearLayout mLl_item;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.tv_text);
            mIv = itemView.findViewById(R.id.iv_img);
            mLl_item = itemView.findViewById(R.id.ll_item);
            // The click is attached to ll_item rather than to itemView, so only that view reports
            // taps.
            mLl_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // The position is read at tap time, so it follows moves made since the row was
                // bound.
                mItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
