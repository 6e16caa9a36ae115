/*
 * Shows an array of rooms in a RecyclerView, one row per entry with the room's name and a marker
 * image: a check for the selected row and a circle for every other row. The selected index lives
 * in the adapter. Tapping a row's layout first reports the tap to the registered listener, then
 * moves the selection to that row and redraws all rows.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.roomchange.adapter;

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

public class RoomChangeAdapter extends RecyclerView.Adapter<RoomChangeAdapter.ViewHolder> {
    private Activity mActivity;
    private RoomAndDeviceInfo[] infos;
    private OnItemClickListener mItemClickListener;
    /**
     * Index into infos of the row drawn with the check. It is not range-checked, so a value
     * outside 0..length-1 simply leaves every row with the circle.
     */
    private int selectedPosition = 0; //选中的位置
    private String DEFAULT = "默认";

    public RoomChangeAdapter(Activity mActivity, RoomAndDeviceInfo[] infos, int selectedPosition) {
        this.mActivity = mActivity;
        this.infos = infos;
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_nc3_listview, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RoomAndDeviceInfo info = infos[position];
        holder.mRoomName.setText(info.getName());
        // Only the row whose position equals selectedPosition gets the check. With
        // selectedPosition 2, row 2 shows room_configured and rows 0, 1, 3… show
        // room_configure_round.
        if (selectedPosition == position) {
            //显示Y选择的图形
            holder.item_nc3_img.setImageResource(R.drawable.room_configured);
        } else {
            //显示圆圈的图形
            holder.item_nc3_img.setImageResource(R.drawable.room_configure_round);
        }
    }

    @Override
    public int getItemCount() {
        // infos must be non-null, since its length is read directly.
        return infos.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mRoomName;
        private LinearLayout mLin_nc3Item;
        private ImageView item_nc3_img;

        public ViewHolder(View itemView) {
            super(itemView);
            mRoomName = (TextView) itemView.findViewById(R.id.item_nc3_text);
            mLin_nc3Item = (LinearLayout) itemView.findViewById(R.id.mLin_nc3Item);
            item_nc3_img = (ImageView) itemView.findViewById(R.id.item_nc3_img);
            //对点击事件实现回调
            mLin_nc3Item.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // A listener must be set before the first tap, because it is called without a null
            // check. It runs before selectedPosition changes, so it still sees the old selection.
            mItemClickListener.onItemClick(view, getAdapterPosition());
            selectedPosition = getAdapterPosition();
            // Every row is rebound, not just the tapped one, so the previously selected row also
            // loses its check.
            notifyDataSetChanged();
        }
    }

    //设置点击事件，为adapter内部接口
    public interface OnItemClickListener {
        public void onItemClick(View view, int i);
    }
}
