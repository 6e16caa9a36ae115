/*
 * Shows an array of ManufacturerInfo as rows. Each row has the brand text, a 48x48 center-cropped
 * icon loaded through Picasso, and a binding-state badge chosen from the manufacturer's oauth
 * state. Row taps go to the listener registered with setOnItemClickListener, which receives the
 * row's layout position at the moment of the click. updateData swaps the whole array and redraws.
 */
package com.iflytek.morfeiclient.smarthome.device.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeicommon.response.device.ManufacturerInfo;
import com.squareup.picasso.Picasso;

public class ManufacturerListAdapter extends RecyclerView.Adapter<ManufacturerListAdapter.ViewHolder> {

    private ManufacturerInfo[] mData;
    private Context mContext;
    private String token;

    private OnItemClickListener mItemClickListener;

    public ManufacturerListAdapter(Context mContext, ManufacturerInfo[] mData, String token) {
        this.mContext = mContext;
        this.mData = mData;
        this.token = token;
    }

    /**
     * Keeps the given array reference. A null array shows zero rows.
     */
    public void updateData(ManufacturerInfo[] mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Click handlers are attached only while binding and only if a listener is present. Rows bound
     * before this call get no handler until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_manufacturer_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mTv.setText(mData[position].getBrand());
        // An empty or null icon URL loads the bundled placeholder directly. Otherwise the URL is
        // loaded, and the same placeholder appears only if that load fails.
        if (TextUtils.isEmpty(mData[position].getIcon())) {
            Picasso.get().load(R.drawable.common_pic_manufacturer)
                    .resize(48, 48)
                    .centerCrop()
                    .into(holder.mIv_icon);
        } else {
            Picasso.get().load(Uri.parse(mData[position].getIcon()))
                    .resize(48, 48)
                    .centerCrop()
                    .error(R.drawable.common_pic_manufacturer)
                    .into(holder.mIv_icon);
        }
        // Only the states "bind", "unbind" and "expired" set a badge. Any other value leaves
        // whatever background the view already had, possibly one from an earlier position when the
        // view is recycled.
        if (mData[position].getOauth_state().equals("bind")) {
            holder.mIv_binding.setBackgroundResource(R.drawable.btn_binding);
        } else if (mData[position].getOauth_state().equals("unbind")) {
            holder.mIv_binding.setBackgroundResource(R.drawable.btn_unbinding);
        } else if (mData[position].getOauth_state().equals("expired")) {
            holder.mIv_binding.setBackgroundResource(R.drawable.button_rebind);
        }
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so the callback gets the row's current place even after items have
                    // moved.
                    final int position = holder.getLayoutPosition();
                    mItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.length;
    }

    /**
     * Callback for row taps; position is the holder's layout position when clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIv_icon;
        private final ImageView mIv_binding;
        TextView mTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mIv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTv = (TextView) itemView.findViewById(R.id.tv_text);
            mIv_binding = (ImageView) itemView.findViewById(R.id.iv_binding);
        }
    }
}
