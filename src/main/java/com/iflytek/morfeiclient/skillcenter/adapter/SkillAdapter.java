/*
 * Builds one row per Skill from the item_skill layout and fills its icon, title and description
 * from the list in order. Each row's holder listens for taps and forwards the row's adapter
 * position to the listener given at construction.
 */
package com.iflytek.morfeiclient.skillcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.skillcenter.bean.Skill;

import java.util.ArrayList;

/**
 * Skill list: icon, title and sample phrase per row; a tap on a row reports its position.
 */
public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context mContext;
    /**
     * Held as given, not copied, so after changing the list the owner must notify the adapter for
     * the rows to follow.
     */
    private ArrayList<Skill> mList;
    /**
     * May be null, in which case taps are ignored.
     */
    private OnItemClickListener mItemClickListener;

    public SkillAdapter(Context context, ArrayList<Skill> list, OnItemClickListener itemClickListener) {
        this.mContext = context;
        this.mList = list;
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_skill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes mList directly, so the list and the adapter's count must agree
        // whenever rows bind.
        Skill skill = mList.get(position);
        holder.mImg_skillIcon.setImageResource(skill.getIcon());
        holder.mTv_skillTitle.setText(skill.getTitle());
        holder.mTv_skillDes.setText(skill.getDes());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mImg_skillIcon;
        private TextView mTv_skillTitle;
        private TextView mTv_skillDes;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused each time the row is rebound.
            mImg_skillIcon = (ImageView) itemView.findViewById(R.id.mImg_skillIcon);
            mTv_skillTitle = (TextView) itemView.findViewById(R.id.mTv_skillTitle);
            mTv_skillDes = (TextView) itemView.findViewById(R.id.mTv_skillDes);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed or the data has changed without a new layout, so a listener should check
                // it before indexing.
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
