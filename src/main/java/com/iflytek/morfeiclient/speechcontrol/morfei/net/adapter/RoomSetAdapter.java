/*
 * Lists rooms from an array and marks one of them as selected with a different icon. The selection
 * lives in selectedPosition and starts at the first row. A tap reports the row to the listener,
 * stores the new index and rebinds every row, so the old mark clears and the new one appears. The
 * click handler calls the listener directly, so one must be set before taps happen.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.net.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo;

public class RoomSetAdapter extends RecyclerView.Adapter<RoomSetAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    private OnItemClickListener mItemClickListener;
    private Activity mActivity;
    private RoomAndDeviceInfo[] infos;
    /**
     * Starts at 0, so the first room shows as chosen before any tap.
     */
    private int selectedPosition =0;
    private String DEFAULT= "默认";
    public RoomSetAdapter(Activity activity, RoomAndDeviceInfo[] infos) {
        this.mActivity = activity;
        this.infos = infos;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nc3_listview, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RoomAndDeviceInfo info= infos[position];
        holder.mRoomName.setText(info.getName());
        // Only the row whose index equals selectedPosition gets room_configured; e.g. with
        // selectedPosition 2, rows 0, 1 and 3 get room_configure_round.
        if(selectedPosition ==position) {
            holder.item_nc3_img.setImageResource(R.drawable.room_configured);
        }else {
            holder.item_nc3_img.setImageResource(R.drawable.room_configure_round);
        }
    }

    @Override
    public int getItemCount() {
        // The size comes straight from the array passed to the constructor, and the adapter offers
        // no way to replace that array.
        return infos.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mRoomName;
        private ImageView item_nc3_img;
        private LinearLayout mLin_nc3Item;

        public ViewHolder(View itemView) {
            super(itemView);
            mRoomName = (TextView) itemView.findViewById(R.id.item_nc3_text);
            item_nc3_img=(ImageView)itemView.findViewById(R.id.item_nc3_img);
            mLin_nc3Item=(LinearLayout)itemView.findViewById(R.id.mLin_nc3Item);
            mLin_nc3Item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener runs before selectedPosition changes, so during the callback the
            // adapter still holds the previous selection.
            mItemClickListener.onItemClick(v, getAdapterPosition());
            selectedPosition=getAdapterPosition();
            // A full rebind is needed because both the previously marked row and the tapped row
            // change icon; notifying only the tapped item would leave the old mark showing.
            notifyDataSetChanged();
        }
    }
}
