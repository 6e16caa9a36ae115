/*
 * Keeps the selected index inside the adapter; a bound row shows the mark only when its position
 * equals that index. A tap updates the index, requests a redraw of the old and new rows, and then
 * tells the listener. The background list belongs to the caller and is read by position when a row
 * is bound.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.iflytek.morfeiclient.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Horizontal row of family background thumbnails. The selected one carries a mark; a tap moves
 * the mark there and reports the position, which indexes the callers' parallel background list.
 */
public class FamilySetAdapter extends RecyclerView.Adapter<FamilySetAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onClick(int position);
    }

    private Activity mActivity;
    private List<String> backgrounds;
    /**
     * An index into backgrounds; a value that matches no row leaves every mark hidden.
     */
    private int selectedPosition;
    private OnItemClickListener mItemClickListener;

    public FamilySetAdapter(Activity activity, List<String> backgrounds, int selectedPosition) {
        this.mActivity = activity;
        this.backgrounds = backgrounds;
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_set_bg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String background = backgrounds.get(position);
        // Each entry is the address of a background picture (see BitmapUtil.getFamilyBg).
        if (!TextUtils.isEmpty(background)) {
            Picasso.get().load(background).into(holder.mImgBg);
        }
        // Visibility is set both ways because holders are reused across positions.
        holder.mImgSelected.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return backgrounds == null ? 0 : backgrounds.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mImgBg;
        ImageView mImgSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            mImgBg = (ImageView) itemView.findViewById(R.id.mImg_familyBg);
            mImgSelected = (ImageView) itemView.findViewById(R.id.mImg_familyBgSelected);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The position is NO_POSITION while the row is being removed or the adapter has
            // pending changes; the tap is dropped so that -1 never becomes the selection.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Example: with the mark on 2, tapping 5 stores 5 and rebinds rows 2 and 5, so 2 hides
            // the mark and 5 shows it. Tapping the row already marked rebinds it with no visible
            // change and still calls the listener.
            int old = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(old);
            notifyItemChanged(position);
            // The listener runs after the redraw is requested, so it sees the new selection
            // already stored.
            if (mItemClickListener != null) {
                mItemClickListener.onClick(position);
            }
        }
    }
}
