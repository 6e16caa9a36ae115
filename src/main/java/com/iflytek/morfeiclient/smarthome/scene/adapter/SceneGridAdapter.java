/*
 * Lays out the scene list as a grid followed by one "all scenes" cell. For each scene, its type
 * string picks which detail activity a click opens, and the scene id is passed in the "id" extra.
 * Scenes with an unrecognised type get a gray background and no click action. The trailing cell
 * shows a "more" icon and a fixed label and opens SceneListActivity. The click handlers share one
 * Intent field.
 */
package com.iflytek.morfeiclient.smarthome.scene.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.scene.activity.SceneListActivity;
import com.iflytek.morfeiclient.smarthome.scene.activity.SpecifiedStateDetailsActivity;
import com.iflytek.morfeiclient.smarthome.scene.activity.SpecifiedTimeDetailsActivity;
import com.iflytek.morfeiclient.smarthome.scene.activity.VoiceCommandDetailsActivity;
import com.iflytek.morfeicommon.response.scene.SceneInfo;
import com.squareup.picasso.Picasso;

public class SceneGridAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null, in which case the grid has no cells at all, not even the trailing one.
     */
    private SceneInfo[] mInfos;
    /**
     * Rebuilt on each scene click; only the most recent Intent is kept.
     */
    private Intent mIntent;

    public SceneGridAdapter(Context context, SceneInfo[] infos) {
        mContext = context;
        mInfos = infos;
    }

    @Override
    public int getCount() {
        // Example: 5 scenes give 6 cells, with index 5 as the "all scenes" cell.
        return mInfos == null ? 0 : mInfos.length + 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_grid_scene, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind so a recycled cell that was gray for an unknown type returns to the
        // normal background.
        holder.mIv_background.setImageResource(R.drawable.icon_scene);

        if (position < mInfos.length) {

            final SceneInfo sceneResponseInfo = mInfos[position];

            // The type must be non-null, since equals is called on it. Matching is exact and
            // case-sensitive against "voice", "time" and "state".
            if (sceneResponseInfo.getType().equals("voice")) {
                holder.mLl_scene.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mIntent = new Intent(mContext, VoiceCommandDetailsActivity.class);
                        // Detail screens receive the scene id under the key "id".
                        mIntent.putExtra("id", sceneResponseInfo.getId());
                        mContext.startActivity(mIntent);
                    }
                });

            } else if (sceneResponseInfo.getType().equals("time")) {
                holder.mLl_scene.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(mContext, SpecifiedTimeDetailsActivity.class);
                        mIntent.putExtra("id", sceneResponseInfo.getId());
                        mContext.startActivity(mIntent);
                    }
                });
            } else if (sceneResponseInfo.getType().equals("state")) {
                holder.mLl_scene.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(mContext, SpecifiedStateDetailsActivity.class);
                        mIntent.putExtra("id", sceneResponseInfo.getId());
                        mContext.startActivity(mIntent);
                    }
                });
            } else {
                // Clearing the listener stops a recycled cell from keeping an earlier scene's
                // navigation.
                holder.mIv_background.setImageResource(R.drawable.btn_gray);
                holder.mLl_scene.setOnClickListener(null);
            }
            holder.mTv_scene.setText(sceneResponseInfo.getName());

            // An empty icon string shows the default drawable; a URI that fails to load falls back
            // to the same drawable.
            if (TextUtils.isEmpty(sceneResponseInfo.getIcon())) {
                Picasso.get().load(R.drawable.icon_heard).into(holder.mIv_icon);
            } else {
                Picasso.get().load(Uri.parse(sceneResponseInfo.getIcon())).error(R.drawable.icon_heard).into(holder.mIv_icon);
            }


        } else {
            // Cancelling any pending Picasso load stops a late scene icon from a recycled view's
            // previous bind from overwriting the "more" icon.
            Picasso.get().cancelRequest(holder.mIv_icon);
            holder.mIv_icon.setImageResource(R.drawable.icon_more);
            holder.mTv_scene.setText("所有场景");

            holder.mLl_scene.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The context starts the activity directly, with no extras.
                    mContext.startActivity(new Intent(mContext, SceneListActivity.class));
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the item_grid_scene subviews so recycled cells skip repeated lookups.
     */
    public static class ViewHolder {
        private final ImageView mIv_background;
        private final ImageView mIv_icon;
        private final TextView mTv_scene;
        private final LinearLayout mLl_scene;

        public ViewHolder(View view) {
            mLl_scene = (LinearLayout) view.findViewById(R.id.ll_scene);
            mIv_background = (ImageView) view.findViewById(R.id.iv_background);
            mIv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            mTv_scene = (TextView) view.findViewById(R.id.tv_scene);
        }
    }

}
