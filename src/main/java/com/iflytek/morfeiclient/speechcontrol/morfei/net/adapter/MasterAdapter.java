/*
 * Feeds a RecyclerView with product rows, each showing a name and a remotely loaded icon, and
 * reports taps by row position. The caller's list is the backing data, so getItemCount and
 * onBindViewHolder read it live. The click handler calls the listener directly, so set one before
 * rows can be tapped.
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
import com.iflytek.morfeiclient.speechcontrol.morfei.net.util.MasterProductListData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MasterAdapter extends RecyclerView.Adapter<MasterAdapter.ViewHolder>{
    private List<MasterProductListData> list=new ArrayList<MasterProductListData>();
    private OnItemClickListener mItemClickListener;
    private Activity mActivity;

    /**
     * Keeps the passed list itself, not a copy, so later changes to it appear once the owner calls
     * a notify method.
     */
    public MasterAdapter(Activity activity,List<MasterProductListData> list) {
        this.list=list;
        mActivity=activity;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Receives the adapter position of a tapped row; the host maps it back to its own list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    @Override
    public MasterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_master_product, parent, false);
        MasterAdapter.ViewHolder viewHolder = new MasterAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MasterAdapter.ViewHolder holder, int position) {
        // The position indexes the backing list directly, so the list must stay in step with what
        // getItemCount last reported.
        MasterProductListData data= list.get(position);
        holder.mMasterName.setText(data.getName());
        // Picasso fetches the icon asynchronously and shows the black_mf drawable if the load
        // fails.
        Picasso.get().load(data.getIconUrl())
                .error(R.drawable.black_mf).into(holder.mImg_productPic);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three row views once per inflated row so binding does not repeat the lookups;
     * only the mLin_Master layout listens for taps.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mMasterName;
        LinearLayout mLin_Master;
        ImageView mImg_productPic;
        public ViewHolder(View itemView) {
            super(itemView);
            mMasterName=(TextView)itemView.findViewById(R.id.mTv_MasterName);
            mLin_Master=(LinearLayout) itemView.findViewById(R.id.mLin_Master);
            mImg_productPic=(ImageView)itemView.findViewById(R.id.mImg_productPic);
            mLin_Master.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position in the adapter. It can be
            // RecyclerView.NO_POSITION (-1) while the data is changing, and it is passed on
            // unchanged.
            mItemClickListener.onItemClick(getAdapterPosition());
        }
    }


}
