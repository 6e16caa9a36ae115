/*
 * Shows a list of home names, one row per entry, each with the name as its title and the same
 * fixed icon. The adapter works directly on the list handed to its constructor. addItem and
 * removeItem change that list and then call notifyDataSetChanged, so the ListView re-reads
 * getCount and getView.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;

import java.util.List;

public class FsListViewAdapter extends BaseAdapter{

	/**
	 * Kept by reference, not copied, so addItem and removeItem also change the caller's list.
	 */
	private List<String> mHomeNameList;
	private Context mContext;

	public FsListViewAdapter(List<String> HomeNameList, Context context){
		this.mHomeNameList = HomeNameList;
		this.mContext = context;
	}

	public void addItem(String item){
		mHomeNameList.add(item);
		notifyDataSetChanged();
	}

	/**
	 * Removal is skipped when one or no entry is left, so the last name always stays. A null list
	 * is also skipped. notifyDataSetChanged runs in every case. Example: with [A, B],
	 * removeItem(0) leaves [B], and a second removeItem(0) leaves [B] unchanged.
	 */
	public void removeItem(int position){
		if (mHomeNameList != null && mHomeNameList.size() > 1){
			mHomeNameList.remove(position);
		}
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mHomeNameList.size();
	}

	@Override
	public Object getItem(int position) {
		return mHomeNameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are only positions, so a row's id shifts when an earlier row is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row view is always inflated; the recycled view is not reused
		if (true){

			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_family_setting_listview, null);
			holder.mTitle = (TextView) convertView.findViewById(R.id.mTv_fsHome);
			holder.mImageView = (ImageView) convertView.findViewById(R.id.mImg_fsGetIn);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.mTitle.setText(mHomeNameList.get(position));
		holder.mImageView.setImageResource(R.drawable.botton_getin);

		return convertView;
	}

	/**
	 * Holds the row's title text and trailing image, found once for each inflated row.
	 */
	public class ViewHolder{
		public ImageView mImageView;
		public TextView mTitle;
	}
}
