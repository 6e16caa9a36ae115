/*
 * Shows a fixed SceneInfo array as rows of an icon and a name. Picasso loads each icon from the
 * scene's icon address, with icon_heard used when the address is empty or the load fails. Each
 * bind sets a fresh click listener that captures that row's SceneInfo and picks a details screen
 * from its type string.
 */
package com.iflytek.morfeiclient.smarthome.scene.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.scene.activity.SpecifiedStateDetailsActivity;
import com.iflytek.morfeiclient.smarthome.scene.activity.SpecifiedTimeDetailsActivity;
import com.iflytek.morfeiclient.smarthome.scene.activity.VoiceCommandDetailsActivity;
import com.iflytek.morfeicommon.response.scene.SceneInfo;
import com.squareup.picasso.Picasso;

/**
 * Every scene with its icon and name. A tap opens the details screen of the scene's type with the
 * scene id under "id", as the scene grid does.
 */
public class SceneListAdapter extends RecyclerView.Adapter<SceneListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Must be non-null, because getItemCount reads its length without a check.
     */
    private SceneInfo[] mInfos;

    public SceneListAdapter(Context context, SceneInfo[] infos) {
        this.mContext = context;
        this.mInfos = infos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context; parent is passed only for layout params, and
        // attachToRoot is false.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_scene_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SceneInfo info = mInfos[position];
        holder.mTvScene.setText(info.getName());
        // A null or empty address loads the local drawable directly and makes no network request.
        if (TextUtils.isEmpty(info.getIcon())) {
            Picasso.get().load(R.drawable.icon_heard).into(holder.mIvIcon);
        } else {
            // error() shows the same fallback drawable if the remote load fails.
            Picasso.get().load(info.getIcon()).error(R.drawable.icon_heard).into(holder.mIvIcon);
        }
        // The listener captures this bind's info, so a recycled holder opens the scene it
        // currently shows, not the one it showed first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types are matched exactly and case-sensitively; for example "time" gives
                // SpecifiedTimeDetailsActivity. A null or unknown type gives null, because equals
                // is called on the literals.
                Class<?> details = "voice".equals(info.getType()) ? VoiceCommandDetailsActivity.class
                        : "time".equals(info.getType()) ? SpecifiedTimeDetailsActivity.class
                        : "state".equals(info.getType()) ? SpecifiedStateDetailsActivity.class : null;
                // When no screen matches, the tap does nothing.
                if (details != null) {
                    Intent intent = new Intent(mContext, details);
                    intent.putExtra("id", info.getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfos.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvIcon;
        private final TextView mTvScene;

        ViewHolder(View view) {
            super(view);
            mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
            mTvScene = (TextView) view.findViewById(R.id.tv_scene);
        }
    }
}
