/*
 * Shows a list of name strings as rows, each with the VOICE_PRINT suffix appended and a delete
 * icon. One isShow flag, switched by changeShowDeleteBtn, decides whether every row's icon is
 * visible. Tapping an icon passes that row's adapter position to the registered
 * OnMyItemClickListener, and removeData then drops that entry from the list.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;

import java.util.List;

public class Vp1RecyclerViewAdapter extends RecyclerView.Adapter<Vp1RecyclerViewAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * The caller's list is kept by reference, so removeData also shortens the caller's list, and
     * outside changes appear after the next notify call.
     */
    private List<String> dataList;
    private OnMyItemClickListener mOnItemClickListener;
    /**
     * Applies to all rows at once; there is no per-row delete state.
     */
    private boolean isShow = false;
    private String VOICE_PRINT = "的声纹";

    public Vp1RecyclerViewAdapter(Context mContext, List<String> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_vpv1_recyclerview, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(Vp1RecyclerViewAdapter.MyViewHolder holder, int position) {
        holder.mTv_vpName.setText(dataList.get(position) + VOICE_PRINT);
        if (true == isShow) {
            holder.mImg_delete.setVisibility(View.VISIBLE);
        } else {
            holder.mImg_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTv_vpName;
        ImageView mImg_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTv_vpName = (TextView) itemView.findViewById(R.id.mTv_vpName);
            mImg_delete = (ImageView) itemView.findViewById(R.id.mImg_delete);
            // Only the delete icon gets a listener, so taps elsewhere on the row report nothing.
            mImg_delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is called without a null check, so setOnMyItemClickListener must run
            // before any icon can be tapped. getAdapterPosition can return
            // RecyclerView.NO_POSITION (-1) while a layout change is pending.
            mOnItemClickListener.onClick(getAdapterPosition());
        }
    }

    public interface OnMyItemClickListener {
        void onClick(int pos);
    }

    public void changeShowDeleteBtn(boolean isShow) {
        this.isShow = isShow;
        // Rebinds every visible row so each one reads the new flag.
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        dataList.remove(position);
        // notifyItemRemoved animates the removal, and the full refresh that follows rebinds the
        // remaining rows so their positions match the shortened list.
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

}
