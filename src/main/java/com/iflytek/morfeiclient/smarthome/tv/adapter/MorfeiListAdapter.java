/*
 * Feeds a RecyclerView with one row per Morfei entry followed by one footer row. Content rows show
 * the name and an icon chosen by status, and taps on rows that are not "bind" go to the
 * OnItemClickListener. The footer's next-step text starts BaofengSearchingActivity with the did of
 * the first "check" entry. getItemCount and getItemViewType both rely on mFoot to place the footer
 * after the last entry.
 */
package com.iflytek.morfeiclient.smarthome.tv.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.tv.activity.BaofengSearchingActivity;
import com.iflytek.morfeiclient.smarthome.tv.bean.Morfei;

import java.util.ArrayList;

public class MorfeiListAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<Morfei> mInfos;

    /**
     * View type code for entry rows.
     */
    private static final int ITEM_CONTENT = 0;
    /**
     * View type code for the footer row.
     */
    private static final int ITEM_FOOT = 1;
    /**
     * Number of footer rows added after the entries; getItemCount adds it and getItemViewType
     * tests it.
     */
    private int mFoot = 1;

    public MorfeiListAdapter(Context context, ArrayList<Morfei> infos) {
        mContext = context;
        mInfos = infos;
    }

    /**
     * Replaces the list reference and redraws every row, footer included.
     */
    public void updateData(Context context, ArrayList<Morfei> infos) {
        mContext = context;
        mInfos = infos;
        notifyDataSetChanged();
    }

    /**
     * item点击监听
     */
    private OnItemClickListener mItemClickListener;

    /**
     * 设置item点击监听者
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields the two codes below, so one branch always fills this holder.
        RecyclerView.ViewHolder recyclerViewHolder = null;
        View view;
        if (viewType == ITEM_CONTENT) {
            //加载item布局
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_continue_time, parent, false);
            recyclerViewHolder = new ViewHolder(view);

        } else if (viewType == ITEM_FOOT) {
            //加载foot布局
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_morfeilist_foot, parent, false);
            recyclerViewHolder = new FooterViewHolder(view);
        }
        return recyclerViewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {
            // Only positions below the entry count reach this branch, because later positions are
            // footers.
            Morfei info = mInfos.get(position);
            ((ViewHolder) holder).mTv_text.setText(info.getName());

            // "bind", "uncheck" and "check" each map to their own icon; an entry is never both
            // selectable and bound.
            if (info.getStatus().equals("bind")) {
                ((ViewHolder) holder).mIv_img.setBackgroundResource(R.drawable.btn_notoptional);
            } else if (info.getStatus().equals("uncheck")) {
                ((ViewHolder) holder).mIv_img.setBackgroundResource(R.drawable.room_configure_round);
            } else if (info.getStatus().equals("check")) {
                ((ViewHolder) holder).mIv_img.setBackgroundResource(R.drawable.room_configured);
            }

            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Bound entries are ignored. The status is read at the position captured
                        // when the row was bound, while the position passed on is the holder's
                        // current layout position.
                        if (!mInfos.get(position).getStatus().equals("bind")) {
                            int position = holder.getLayoutPosition();
                            mItemClickListener.onItemClick(((ViewHolder) holder).itemView, position);//此处添加回调
                        }

                    }
                });
            }
        } else if (holder instanceof FooterViewHolder){
            ((FooterViewHolder) holder).mTv_next_step.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, statuses [uncheck, check, uncheck] start the search screen with
                    // entry 1's did. When no entry is checked, nothing happens. The break keeps it
                    // to a single launch.
                    for (int i = 0; i < mInfos.size(); i++) {
                        if (mInfos.get(i).getStatus().equals("check")) {
                            Intent intent = new Intent(mContext, BaofengSearchingActivity.class);
                            intent.putExtra("did",mInfos.get(i).getDid());
                            mContext.startActivity(intent);
                            break;
                        }
                    }

                }
            });
        }
    }

    /**
     * item点击监听回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    @Override
    public int getItemCount() {
        // A null list gives zero items and no footer; three entries give four items, with the
        // footer at position 3.
        return mInfos == null ? 0 : mInfos.size() + mFoot;
    }


    @Override
    public int getItemViewType(int position) {
        // For example, with three entries and mFoot 1, position 3 is the footer and positions 0 to
        // 2 are entries.
        if (mFoot != 0 && position >= mInfos.size()) {
            return ITEM_FOOT;
        }
        return ITEM_CONTENT;
    }

    /**
     * Holds the footer's next-step text, whose click starts the search screen.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTv_next_step;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mTv_next_step = itemView.findViewById(R.id.tv_next_step);

        }
    }

    /**
     * Holds the name text, status icon and layout of one entry row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTv_text;
        private final ImageView mIv_img;
        private final LinearLayout mLl_item;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv_text = itemView.findViewById(R.id.tv_text);
            mIv_img = itemView.findViewById(R.id.iv_img);
            mLl_item = itemView.findViewById(R.id.ll_item);
        }
    }
}
