/*
 * Lists feedback category names as item_problem_type rows in a RecyclerView; each holder keeps its
 * text view and reports taps, with the current adapter position, to the listener set on the
 * adapter.
 */
package com.iflytek.morfeiclient.usermanager.feedback;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;

import java.util.List;

/**
 * One text row per feedback category name; a tap reports the row's position.
 */
public class ProblemTypeAdapter extends RecyclerView.Adapter<ProblemTypeAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Must not be null: getItemCount calls size() on it directly, so a null list throws
     * NullPointerException.
     */
    private List<String> mTypeList;
    private OnItemClickListener mItemClickListener;

    public ProblemTypeAdapter(List<String> typeList) {
        // Stores the caller's list as is; there is no update method, so after changing it the
        // caller must notify the adapter.
        this.mTypeList = typeList;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_problem_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTv_typeName.setText(mTypeList.get(position));
    }

    @Override
    public int getItemCount() {
        return mTypeList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTv_typeName;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv_typeName = (TextView) itemView.findViewById(R.id.mTv_typeName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The position is read at tap time and may be NO_POSITION (-1) during a list
                // change; it is passed on unchecked.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
