/*
 * Supplies rows for an AdapterView from a list of Baofeng items. Each row shows a fixed icon, the
 * device name, and a selected or plain background taken from the item's check flag. Row clicks go
 * to the registered OnClickListener with the row position, but only while
 * MorfeiChangeableConstant.isBaofengClick is true. Row views are recycled, with a ViewHolder kept
 * in each view's tag.
 */
package com.iflytek.morfeiclient.smarthome.tv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.smarthome.tv.bean.Baofeng;

import java.util.ArrayList;

public class BaofengListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Baofeng> mData;
    private OnClickListener mOnClickListener;

    public BaofengListAdapter(Context context, ArrayList<Baofeng> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Replaces the list reference and asks the attached view to redraw every row.
     */
    public void updateData(Context context, ArrayList<Baofeng> data) {
        mContext = context;
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, so callers get an Integer rather than the Baofeng item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        ViewHolder viewHolder;
        // Inflates a row only when no recycled view is offered; the tagged holder lets recycled
        // rows skip the view lookups.
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.item_optional_device_info, null);

            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.mIv_device_icon.setBackgroundResource(R.drawable.baofeng_tv);
        viewHolder.mTv_device_name.setText(mData.get(position).getDeviceName());
        System.out.println("devicename===" + mData.get(position).getDeviceName());
        // The background is set on every bind because a recycled row would otherwise keep the
        // previous item's selection look.
        if (mData.get(position).getCheck()) {
            viewHolder.mIv_background.setBackgroundResource(R.drawable.bg_white_selected);
        } else {
            viewHolder.mIv_background.setBackgroundResource(R.drawable.bg_white_select);
        }


        // A click handler is attached only if a listener was registered before this row was bound.
        if (mOnClickListener != null) {
            //给view注册一个监听事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //执行接口定义的方法
                    System.out.println("11===" + MorfeiChangeableConstant.isBaofengClick);
                    // The flag is read at click time, so the same row can be clickable at one
                    // moment and ignored at another.
                    if (MorfeiChangeableConstant.isBaofengClick) {
                        System.out.println("posi===" + position);
                        mOnClickListener.onClick(v, position);
                    }
                }
            });
        }

        return view;
    }

    /**
     * Holds the three row views found once per inflated row.
     */
    public static  class ViewHolder {

        private final ImageView mIv_background;
        private final ImageView mIv_device_icon;
        private final TextView mTv_device_name;

        public ViewHolder(View view) {
            mIv_background = view.findViewById(R.id.iv_background);
            mIv_device_icon = view.findViewById(R.id.iv_device_icon);
            mTv_device_name = view.findViewById(R.id.tv_device_name);
        }
    }

    /**
     * Receives the clicked row view and its position in the data list.
     */
    public interface OnClickListener {
        void onClick(View view, int position);
    }
}
