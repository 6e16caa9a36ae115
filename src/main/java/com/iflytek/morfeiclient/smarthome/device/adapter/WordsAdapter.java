/*
 * Shows an array of PhraseInfo as RecyclerView rows, one TextView per phrase, inflated from
 * item_words. The array is replaced as a whole through updateData, which redraws every row. A null
 * array shows no rows.
 */
package com.iflytek.morfeiclient.smarthome.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeicommon.response.device.PhraseInfo;

/**
 * The phrases a device understands ("你可以说"), one text row each.
 */
public class WordsAdapter extends RecyclerView.Adapter<WordsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * An array, so the row count is fixed until updateData supplies a new one.
     */
    private PhraseInfo[] mData;

    public WordsAdapter(Context context, PhraseInfo[] data) {
        mContext = context;
        mData = data;
    }

    public void updateData(PhraseInfo[] data) {
        // The new array replaces the old one without merging. notifyDataSetChanged then rebinds
        // every visible row, with no per-item animation.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_words, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions come from getItemCount, so index position is always within mData's length.
        holder.mTv_text.setText(mData[position].getText());
    }

    @Override
    public int getItemCount() {
        // Zero for a null array, which covers both the constructor and updateData receiving null.
        return mData == null ? 0 : mData.length;
    }

    /**
     * Static, because it needs nothing from the adapter; there is no click handling.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_text;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv_text = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
