/*
 * Drives a RecyclerView from a list of JSONObjects. An entry whose "id" is "title" becomes a
 * header row showing its "content" text. Every other entry becomes a device row showing "name", or
 * the id when the name is empty, plus a connected label when "connect" is 3. Binding and clicking
 * share two static flags in MorfeiChangeableConstant: binding a connected row sets haveConnected,
 * and changeData resets haveConnected and re-enables clicks. While a device is connected, only the
 * connected row's click reaches the listener; otherwise the first click on an unconnected row
 * shows the connecting text, locks further clicks and calls the listener.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.bluetoothconnection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:
 * 1.显示正在连接的蓝牙
 * 2.显示可用的蓝牙列表
 * 3.点击连接按钮之后,当前蓝牙显示为正在连接或者已连接状态
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
  /**
   * getItemViewType returns only these two values, and onCreateViewHolder maps each one to its own
   * layout and holder.
   */
  private static final int VIEW_TYPE_TITLE = 0;
  private static final int VIEW_TYPE_ITEM = 1;
  /**
   * title is compared with each entry's "id" to pick header rows; content is the key the header
   * text is read from.
   */
  private String title = "title";
  private String content = "content";
  private String connecting = "正在连接...";
  private Context mContext;
  private LayoutInflater mInflater;
  /**
   * Stored as passed, not copied, so later changes the caller makes to this list show up on the
   * next bind.
   */
  private List<JSONObject> blueToothData;
  /**
   * The only receiver of row clicks; while it is null, device rows ignore clicks.
   */
  private recycViewItemClick mItemInnerClickListener;

  public RecyclerViewAdapter(Context mContext, List<JSONObject> blueToootData) {
    this.mContext = mContext;
    this.blueToothData = blueToootData;

  }

  public void setOnItemDeleteClickListener(recycViewItemClick mItemParentInclickListener) {
    this.mItemInnerClickListener = mItemParentInclickListener;
  }

  /**
   * Only the list and flags are replaced; the caller must notify the RecyclerView for rows to
   * redraw, and binding a connected entry sets haveConnected again.
   */
  public void changeData(List<JSONObject> blueToothData) {
    this.blueToothData = blueToothData;

    MorfeiChangeableConstant.haveConnected = false;
    MorfeiChangeableConstant.isItemClickable = true;
  }


  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Because getItemViewType yields only the two known types, one case always replaces this null.
    ViewHolder rails = null;
    mInflater = LayoutInflater.from(mContext);
    switch (viewType) {
      case VIEW_TYPE_TITLE:
        rails = new HolderTitle(mInflater.inflate(R.layout.blue_recitem_title, parent, false));
        break;
      case VIEW_TYPE_ITEM:
        rails = new HolderContent(mInflater.inflate(R.layout.blue_recitem_content, parent, false));
        break;

    }
    return rails;
  }

  @Override
  public int getItemViewType(int position) {
    JSONObject jsonObject;
    jsonObject = blueToothData.get(position);
    try {
      // A missing "id" throws JSONException, which is caught, so the entry falls through to the
      // device-row type; {"id":"title","content":"Available"} gives type 0.
      String id = (String) jsonObject.get("id");
      if (title.equals(id)) {
        return VIEW_TYPE_TITLE;
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return VIEW_TYPE_ITEM;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {

    JSONObject jsonObject = blueToothData.get(position);
    // optString gives "" for a missing id, which never equals "title", so such an entry binds as a
    // device row.
    String id = jsonObject.optString("id");


    if (title.equals(id)) {
      String name = jsonObject.optString(content);
      holder.mTitle.setText(name);
    } else {
      // Holders are recycled, so the label is made visible first; otherwise a GONE left over from
      // an earlier unconnected row would persist.
      holder.mTv_connectState.setVisibility(View.VISIBLE);
      String name = jsonObject.optString("name");
      if (TextUtils.isEmpty(name)) {
        holder.mTv_bluetoothName.setText(id);
      } else {
        holder.mTv_bluetoothName.setText(name);
      }
      // optInt gives 0 when "connect" is absent, so the entry is treated as unconnected.
      int connect = jsonObject.optInt("connect");
      // "connect" 为 3 表示已连接
      if (3 == connect) {
        DebugLog.LogE("STATE_CONNECTED", jsonObject.toString());
        //       设置是否连接过
        MorfeiChangeableConstant.haveConnected = true;
        holder.mTv_connectState.setText("已连接");
      } else {
        // Hiding the label also removes any connecting text that an earlier click put on this
        // holder.
        holder.mTv_connectState.setVisibility(View.GONE);
        DebugLog.LogE("STATE_UNCONNECTED", jsonObject.toString());

      }
    }

  }

  @Override
  public int getItemCount() {
    return blueToothData.size();
  }


  public class HolderTitle extends ViewHolder {


    public HolderTitle(View viewHolder) {
      super(viewHolder);
      // A header holder fills only mTitle, which is the only field onBindViewHolder touches for
      // header entries.
      mTitle = (TextView) viewHolder.findViewById(R.id.mTv_itemTitle);

    }
  }

  public class HolderContent extends ViewHolder implements View.OnClickListener {

    public HolderContent(View viewHolder) {
      super(viewHolder);
      mLin_blueItem = (LinearLayout) viewHolder.findViewById(R.id.mLin_blueItem);
      mTv_bluetoothName = (TextView) viewHolder.findViewById(R.id.mTv_bluetoothName);
      mTv_connectState = (TextView) viewHolder.findViewById(R.id.mTv_connectState);
      // Clicks are taken from the inner row layout, not from the whole item view.
      mLin_blueItem.setOnClickListener(this);

    }

    @Override
    public void onClick(View p0) {
      if (mItemInnerClickListener != null) {
        DebugLog.LogE("mItemInnerClickable:", " " + MorfeiChangeableConstant.isItemClickable + "haveConnected: " + MorfeiChangeableConstant.haveConnected +
            "  MorfeiClientConstant.isItemClickable: " + MorfeiChangeableConstant.isItemClickable);
        // In connected mode, only a click on the entry whose connect is 3 is reported; clicks on
        // other rows are dropped.
        if (MorfeiChangeableConstant.haveConnected) {
          JSONObject jsonObject;
          jsonObject = blueToothData.get(getAdapterPosition());
          try {
            // get with an Integer cast: a missing "connect" throws JSONException, so the click is
            // dropped.
            int connectState = (Integer) jsonObject.get("connect");
            if (3 == connectState) {
              mItemInnerClickListener.onViewItemClick(getAdapterPosition(), blueToothData.get(getAdapterPosition()));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          if (MorfeiChangeableConstant.isItemClickable) {
            // Cleared before the listener runs, so taps on any row are ignored until changeData
            // sets the flag to true again.
            MorfeiChangeableConstant.isItemClickable = false;//设置不可触发点击事件
            JSONObject jsonObject;
            jsonObject = blueToothData.get(getAdapterPosition());
            try {
              int connectState = (Integer) jsonObject.get("connect");
              if (3 != connectState) {
                // The connecting text appears at once and stays until this row is bound again.
                mTv_connectState.setVisibility(View.VISIBLE);
                mTv_connectState.setText(connecting);
                mItemInnerClickListener.onViewItemClick(getAdapterPosition(), blueToothData.get(getAdapterPosition()));
              }
            } catch (JSONException e) {
              // Re-enables clicks so that one entry without "connect" does not lock every row.
              MorfeiChangeableConstant.isItemClickable = true;
              e.printStackTrace();
            }
          }
        }
      }
    }
  }

  /**
   * A shared holder type exposes all view fields, so onBindViewHolder needs one holder type; each
   * subclass fills only the fields its layout has.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    public TextView mTitle;
    public TextView mTv_bluetoothName, mTv_connectState;
    public LinearLayout mLin_blueItem;

    public ViewHolder(View itemView) {
      super(itemView);
    }
  }


  /**
   * Gets the adapter position and the clicked entry itself.
   */
  public interface recycViewItemClick {
    /**
     * 点击连接
     * 点击断开连接
     */
    void onViewItemClick(int position, JSONObject content);
  }
}
