/*
 * Feeds a popup list of names, one text and one icon per row. The name saved as the current family
 * title is read once, at construction, from the account-specific preferences. The row whose text
 * equals that name is drawn in the chosen color with the selected home icon, and other rows in the
 * unchosen color with the plain icon. The last row always gets the setting icon.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.app.MorfeiApp;
import com.iflytek.morfeicommon.util.LocalDataUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VcPopListViewAdapter extends BaseAdapter {
    private List<String> mNames;
    private Context mContext;
    private String familyName;

    public VcPopListViewAdapter(List<String> contentStr, Context context) {
        this.mNames = contentStr;
        this.mContext = context;
        // Two reads: the last account comes from the shared morfeiclient store, then VC_TITLE from
        // the store named morfeiclient plus that account; a later title change is not seen until a
        // new adapter is built.
        LocalDataUtil publicLocalDataUtil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient");
        String account = publicLocalDataUtil.getData("KEY_LAST_ACCOUNT", "", String.class);
        LocalDataUtil localDataUtil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient" + account);
        familyName = localDataUtil.getData("VC_TITLE", "", String.class);

    }

    @Override
    public int getCount() {
        return mNames.size();
    }

    @Override
    public Object getItem(int i) {
        return mNames.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (true) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fgvc_poplistview, null);
            viewHolder.mTitle = (TextView) view.findViewById(R.id.item_popLvTv);
            viewHolder.mImageView = (ImageView) view.findViewById(R.id.item_popLvImg);
            viewHolder.mLin_familySet = (LinearLayout) view.findViewById(R.id.mLin_familySet);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //根据item所在的位置进行数据呈现
        viewHolder.mTitle.setText(mNames.get(i));
        // Exact string equality; if no name matches, no row is highlighted.
        if (familyName.equals(mNames.get(i))) {
            viewHolder.mTitle.setTextColor(mContext.getResources().getColor(R.color.choose_family));
            Picasso.get().load(R.drawable.icon_home_selected).into(viewHolder.mImageView);
        } else {
            viewHolder.mTitle.setTextColor(mContext.getResources().getColor(R.color.unChoose_family));
            Picasso.get().load(R.drawable.icon_home).into(viewHolder.mImageView);
        }

        // The last position, e.g. index 3 of 4 names, has its icon replaced by the setting icon
        // after the home icon load above, while its text color still follows the match.
        if (mNames.size() == i + 1) {
            Picasso.get().load(R.drawable.icon_setting).into(viewHolder.mImageView);

        }
        return view;
    }

    public class ViewHolder {
        public TextView mTitle;
        public ImageView mImageView;
        public LinearLayout mLin_familySet;

    }
}
