/*
 * Feeds Bean rows into item_continue_time_check views for a RecyclerView; each holder caches its
 * text and image views and forwards taps to the one listener set on the adapter.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.mode.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.speechcontrol.morfei.mode.bean.Bean;

import java.util.ArrayList;

/**
 * Check list of labels: each row shows Bean.getInfo() and a checked or unchecked mark.
 * A tap is only reported; the caller changes the beans and calls updateData.
 */
public class ContinueTimeAdapter extends RecyclerView.Adapter<ContinueTimeAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * May be null; getItemCount then reports 0, so no row is bound from it.
     */
    private ArrayList<Bean> list;
    private OnItemClickListener mItemClickListener;

    public ContinueTimeAdapter(ArrayList<Bean> list) {
        // Keeps the caller's list itself, so edits to it show on the next rebind.
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void updateData(ArrayList<Bean> list) {
        this.list = list;
        // Rebinds every visible row, as no single changed position is known.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_continue_time_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Bean bean = list.get(position);
        holder.mTvText.setText(bean.getInfo());
        // Both branches set an image, so a recycled holder never shows the previous row's mark.
        if (bean.isIschecked()) {
            holder.mImgCheck.setImageResource(R.drawable.room_configured);
        } else {
            holder.mImgCheck.setImageResource(R.drawable.room_configure_round);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Inner, not static, so it can reach the adapter's listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTvText;
        ImageView mImgCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvText = (TextView) itemView.findViewById(R.id.tv_check_text);
            mImgCheck = (ImageView) itemView.findViewById(R.id.iv_check_img);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The position is read at tap time, so it follows inserts and removals; while the
                // list is changing it can be NO_POSITION (-1), and that value is passed on
                // unchecked.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
