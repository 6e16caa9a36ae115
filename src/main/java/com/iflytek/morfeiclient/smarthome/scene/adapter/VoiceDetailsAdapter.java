/*
 * Lists voice-command phrases and, in edit mode, lets each row be deleted. Edit mode is set only
 * through updateData, so rows built via the constructor show no delete icon. Deleting removes the
 * phrase from the list passed in and rebinds all rows, so the caller's list shrinks too.
 */
package com.iflytek.morfeiclient.smarthome.scene.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.util.MyDialog;

import java.util.ArrayList;

/**
 * 语音详情界面数据适配器
 */
public class VoiceDetailsAdapter extends RecyclerView.Adapter<VoiceDetailsAdapter.ViewHolder> {

    /**
     * The initial empty list is replaced by the constructor argument. A null argument gives zero
     * rows.
     */
    private ArrayList<String> mData = new ArrayList<>();
    private Context mContext;
    private MyDialog myDialog;
    /**
     * False until updateData passes true.
     */
    private boolean mIsEdit;

    public VoiceDetailsAdapter(Context context, ArrayList<String> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Switches list and edit mode together, then rebinds every row so delete icons appear or
     * disappear.
     */
    public void updateData(Context context, ArrayList<String> data, boolean isEdit) {
        mContext = context;
        mData = data;
        mIsEdit = isEdit;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_details, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.mTv_voice.setText(mData.get(position));

        if (mIsEdit) {
            holder.mIv_delete.setVisibility(View.VISIBLE);
            holder.mIv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Removes from the shared list using the bind-time position, then a full
                    // rebind gives every row a fresh position. Example: with A, B, C, deleting B
                    // at 1 leaves A, C, and C rebinds at 1.
                    mData.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            // Hidden outside edit mode, and any previous delete handler on the icon is left
            // unreachable.
            holder.mIv_delete.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTv_voice;
        private final ImageView mIv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            mIv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            mTv_voice = (TextView) itemView.findViewById(R.id.tv_voice);
        }

    }

}
