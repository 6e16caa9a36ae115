/*
 * Shows one card per device in a RecyclerView, built from a caller-owned list of
 * VcEpRecyclerviewInfo. Each card shows name, room, the controlled-device count, a volume seek
 * bar, interaction-mode buttons and Wi-Fi/Bluetooth status. Taps are caught by
 * MyViewHolder.onClick and forwarded with the adapter position to onCardItemClickListener. That
 * listener either opens another activity or updates the item's mode and sends a mode command
 * through MorfeiManager.deviceControlCommand. Seek bar moves turn progress into a volume number
 * and send a volume command the same way. The list and the mVolume field are shared by every
 * holder.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.util.GeneralUtil;
import com.iflytek.morfeiclient.util.MySeekBar;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds device items to cards and sends their control commands; the list must stay non-null, since
 * getItemCount and onBindViewHolder read it directly.
 */
public class MorFeiCardAdapter extends RecyclerView.Adapter<MorFeiCardAdapter.MyViewHolder> {
    private String TAG = "MorFeiCardAdapter";
    /**
     * Label prefix put before MorfeiChangeableConstant.chargedDeviceNum in each card's
     * controlled-device text.
     */
    private String ControlledDevice = "可控制设备： ";
    /**
     * Set in the constructor to onCardItemClickListener; MyViewHolder.onClick checks it for null
     * before dispatching.
     */
    private OnMyItemClickListener listener;
    private Activity mActivity;
    private List<VcEpRecyclerviewInfo> mSortedList;

    /**
     * Duration value sent with every interaction-mode command, in both single and continuous mode.
     */
    private int SIXTY_THPUSAND = 60000;
    /**
     * One volume value for the whole adapter, not per card: the last seek bar change or voice
     * button on any card overwrites it.
     */
    int mVolume = 0;

    /**
     * Callbacks for mode commands do nothing, so a command's result never changes the item or the
     * card after the local update.
     */
    MorfeiListener modeListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object object) {

        }

        @Override
        public void onFail(int errorCode, String errorMsg) {

        }
    };
    /**
     * Chooses the action by the id of the tapped view; pos comes from MyViewHolder.onClick, which
     * has already rejected NO_POSITION.
     */
    OnMyItemClickListener onCardItemClickListener = new OnMyItemClickListener() {
        @Override
        public void myClick(View v, int pos) {
            switch (v.getId()) {
                case R.id.mTv_morFeiCard:
                    ActivitySwitch.gotoMfScreenActivity(mActivity, mSortedList.get(pos));
                    break;
                case R.id.mBtn_single_interaction:
                    // The item is changed before the command is sent, so a later bind styles the
                    // buttons as single mode, whatever the device reply.
                    mSortedList.get(pos).setInteractive("oneshot");
                    // Single mode leaves the item's aiuiDuration as it was, but the command still
                    // carries the 60000 value.
                    setExChangeMode(mSortedList.get(pos).getDid(), "oneshot", SIXTY_THPUSAND);
                    break;
                case R.id.mBtn_continuous_interaction:
                    mSortedList.get(pos).setInteractive("aiui");
                    // Only continuous mode stores the duration on the item as well as sending it.
                    mSortedList.get(pos).setAiuiDuration(SIXTY_THPUSAND);
                    setExChangeMode(mSortedList.get(pos).getDid(), "aiui", SIXTY_THPUSAND);
                    break;
                case R.id.mImg_morFeiWifi:
                    ActivitySwitch.gotoNetReConnect1Activity(mActivity, mSortedList.get(pos), 3);
                    break;
                case R.id.mImg_morFeiBluetooth:
                    // Bluetooth setup opens only when wifiState is 1. This matches the bind logic,
                    // which always shows Bluetooth as off while Wi-Fi is not 1; otherwise the tap
                    // is only logged.
                    if (1 == mSortedList.get(pos).getWifiState()) {
                        ActivitySwitch.gotoBluetoothConnectionActivity(mActivity, 1, mSortedList.get(pos));
                    } else {
                        DebugLog.LogD(TAG, "vcEpRecyclerviewInfo.getWifiState()!=1");
                    }
                    break;
            }
        }
    };

    /**
     * @param did 设备ID
     * @param type  单次交互or连续交互
     * @param aiuiDuration 交互时长
     */
    private void setExChangeMode(String did,String type,int aiuiDuration) {
        // Builds the map {"interactive": {"interactive": type, "aiuiDuration": n}}, turns it into
        // a state JSON for the device with GeneralUtil.commandToStateJSON, and sends it with
        // modeListener.
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("interactive", type);
            jsonObject.put("aiuiDuration",aiuiDuration);
            map.put("interactive", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MorfeiManager.deviceControlCommand(did, GeneralUtil.commandToStateJSON(did, map), modeListener);

    }

    /**
     * The list is stored, not copied, so later changes by the caller show up here only after the
     * caller notifies the adapter.
     */
    public MorFeiCardAdapter(Activity activity, List<VcEpRecyclerviewInfo> data) {
        this.mActivity = activity;
        this.listener = onCardItemClickListener;
        mSortedList = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fgvc_recyclerview, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final VcEpRecyclerviewInfo vcInfo = mSortedList.get(position);

        // Both decorations are hidden first because holders are recycled; a middle item keeps both
        // hidden. With three items, position 0 shows the head, 1 shows neither and 2 shows the
        // foot. A single item shows both.
        holder.item_cardFoot.setVisibility(View.GONE);
        holder.item_cardHead.setVisibility(View.GONE);
        if (mSortedList != null && mSortedList.size() > 1) {
            if (position == 0) {
                holder.item_cardFoot.setVisibility(View.GONE);
                holder.item_cardHead.setVisibility(View.VISIBLE);
            } else if (mSortedList.size() == position + 1) {
                holder.item_cardFoot.setVisibility(View.VISIBLE);
                holder.item_cardHead.setVisibility(View.GONE);
            }
        } else if (mSortedList != null && mSortedList.size() == 1) {
            holder.item_cardFoot.setVisibility(View.VISIBLE);
            holder.item_cardHead.setVisibility(View.VISIBLE);
        }

        holder.mTv_morFeiName.setText(vcInfo.getDeviceName());
        holder.mTv_morFeiRoom.setText(vcInfo.getRoomName());
        holder.mTv_ControlledDevice.setText(ControlledDevice + MorfeiChangeableConstant.chargedDeviceNum);
        // The listener is removed before setProgress so that binding does not run
        // onProgressChanged and send a volume command to the device.
        holder.mSeb_Volume.setOnSeekBarChangeListener(null);
        if (vcInfo.getVolume() > 0) {
            // Reverses the seek bar mapping: volume v > 0 becomes progress v - 6, so volume 7
            // gives 1 and volume 15 gives 9.
            holder.mSeb_Volume.setProgress((vcInfo.getVolume() - 7) + 1);
        } else {
            holder.mSeb_Volume.setProgress(0);
        }
        holder.mSeb_Volume.setOnSeekBarChangeListener(holder.onSeekBarChangeListener);

        // When interactive is null the buttons keep whatever styling the recycled holder last had.
        if (null != vcInfo.getInteractive()) {
            // Any value other than "oneshot" is styled as continuous, with the same drawable and
            // color pairs MyViewHolder.onClick uses for each button.
            if (!"oneshot".equals(vcInfo.getInteractive())) {
                holder.mBtn_single_interaction.setBackgroundResource(R.drawable.btn_interactive_left1);
                holder.mBtn_continuous_interaction.setBackgroundResource(R.drawable.btn_interactive_right2);
                holder.mBtn_single_interaction.setTextColor(mActivity.getResources().getColor(R.color.mf_card_exchange_select));
                holder.mBtn_continuous_interaction.setTextColor(mActivity.getResources().getColor(R.color.mf_card_exchange_normal));
            } else {
                holder.mBtn_single_interaction.setBackgroundResource(R.drawable.btn_interactive_left2);
                holder.mBtn_continuous_interaction.setBackgroundResource(R.drawable.btn_interactive_right1);
                holder.mBtn_single_interaction.setTextColor(mActivity.getResources().getColor(R.color.mf_card_exchange_normal));
                holder.mBtn_continuous_interaction.setTextColor(mActivity.getResources().getColor(R.color.mf_card_exchange_select));
            }
        }

        // A wifiState of 1 is shown as connected. Bluetooth is shown as connected only when, in
        // addition, bluetoothState is "connected"; in every other case the names become a
        // placeholder and the text turns to the division_line color.
        if (1 == vcInfo.getWifiState()) {
            holder.mImg_morFeiWifi.setImageResource((R.drawable.btn_wifi));
            holder.mTv_morFeiWifiName.setText(vcInfo.getWifiName());
            holder.mTv_morFeiWifiState.setText("已连接");

            holder.mTv_morFeiWifiName.setTextColor(mActivity.getResources().getColor(R.color.wifi_bluetooth_bg));
            holder.mTv_morFeiWifiState.setTextColor(mActivity.getResources().getColor(R.color.wifi_bluetooth_bg));
            if ("connected".equals((vcInfo.getBluetoothState()))) {
                holder.mTv_morFeiBluetoothState.setText("已连接");
                holder.mImg_morFeiBluetooth.setImageResource(R.drawable.btn_bluetooth);
                holder.mTv_morFeiBluetoothName.setText(vcInfo.getBluetoothName());

                holder.mTv_morFeiBluetoothState.setTextColor(mActivity.getResources().getColor(R.color.wifi_bluetooth_bg));
                holder.mTv_morFeiBluetoothName.setTextColor(mActivity.getResources().getColor(R.color.wifi_bluetooth_bg));
            } else {
                holder.mTv_morFeiBluetoothState.setText("未连接");
                holder.mImg_morFeiBluetooth.setImageResource(R.drawable.btn_bluetooth_off);
                holder.mTv_morFeiBluetoothName.setText("一 一");

                holder.mTv_morFeiBluetoothState.setTextColor(mActivity.getResources().getColor(R.color.division_line));
                holder.mTv_morFeiBluetoothName.setTextColor(mActivity.getResources().getColor(R.color.division_line));
            }
        } else {
            holder.mImg_morFeiWifi.setImageResource((R.drawable.btn_wifi_off));
            holder.mTv_morFeiWifiName.setText("一 一");
            holder.mTv_morFeiWifiState.setText("未连接");
            holder.mTv_morFeiBluetoothState.setText("未连接");
            holder.mImg_morFeiBluetooth.setImageResource(R.drawable.btn_bluetooth_off);
            holder.mTv_morFeiBluetoothName.setText("一 一");

            holder.mTv_morFeiWifiName.setTextColor(mActivity.getResources().getColor(R.color.division_line));
            holder.mTv_morFeiWifiState.setTextColor(mActivity.getResources().getColor(R.color.division_line));
            holder.mTv_morFeiBluetoothState.setTextColor(mActivity.getResources().getColor(R.color.division_line));
            holder.mTv_morFeiBluetoothName.setTextColor(mActivity.getResources().getColor(R.color.division_line));
        }

        // The listener is set again on each bind so it captures this holder. Setting progress to 0
        // runs the seek bar listener attached above when the progress changes, and that listener
        // sends the volume command.
        holder.mIv_voice_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVolume = 0;
                holder.mSeb_Volume.setProgress(mVolume);
            }
        });
        holder.mIv_voice_loud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value 15 is used as seek bar progress, not as volume: if the bar accepts 15,
                // the listener maps it to 7 + 14 = 21 and sends that.
                mVolume = 15;
                holder.mSeb_Volume.setProgress(mVolume);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSortedList.size();
    }

    /**
     * Inner (non-static) class, so it reads the adapter's listener, mActivity, mSortedList and
     * mVolume directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout mTv_morFeiCard;
        TextView mTv_morFeiName;
        TextView mTv_morFeiRoom;
        Button mBtn_single_interaction;
        Button mBtn_continuous_interaction;
        ImageView mImg_morFeiWifi;
        TextView mTv_morFeiWifiState;
        TextView mTv_morFeiWifiName;
        ImageView mImg_morFeiBluetooth;
        TextView mTv_morFeiBluetoothState;
        TextView mTv_morFeiBluetoothName;
        MySeekBar mSeb_Volume;
        TextView mTv_ControlledDevice;
        View item_cardFoot;
        View item_cardHead;
        ImageView mIv_voice_down;
        ImageView mIv_voice_loud;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTv_morFeiCard = (LinearLayout) itemView.findViewById(R.id.mTv_morFeiCard);
            mTv_morFeiName = (TextView) itemView.findViewById(R.id.mTv_morFeiName);
            mTv_morFeiRoom = (TextView) itemView.findViewById(R.id.mTv_morFeiRoom);
            mBtn_single_interaction = (Button) itemView.findViewById(R.id.mBtn_single_interaction);
            mBtn_continuous_interaction = (Button) itemView.findViewById(R.id.mBtn_continuous_interaction);
            mImg_morFeiWifi = (ImageView) itemView.findViewById(R.id.mImg_morFeiWifi);
            mTv_morFeiWifiState = (TextView) itemView.findViewById(R.id.mTv_morFeiWifiState);
            mTv_morFeiWifiName = (TextView) itemView.findViewById(R.id.mTv_morFeiWifiName);
            mImg_morFeiBluetooth = (ImageView) itemView.findViewById(R.id.mImg_morFeiBluetooth);
            mTv_morFeiBluetoothState = (TextView) itemView.findViewById(R.id.mTv_morFeiBluetoothState);
            mTv_morFeiBluetoothName = (TextView) itemView.findViewById(R.id.mTv_morFeiBluetoothName);
            mSeb_Volume = (MySeekBar) itemView.findViewById(R.id.mSeb_Volume);
            mTv_ControlledDevice = (TextView) itemView.findViewById(R.id.mTv_ControlledDevice);
            item_cardFoot = itemView.findViewById(R.id.item_cardFoot);
            item_cardHead = itemView.findViewById(R.id.item_cardHead);
            mIv_voice_down = (ImageView) itemView.findViewById(R.id.iv_voice_down);
            mIv_voice_loud = (ImageView) itemView.findViewById(R.id.iv_voice_loud);

            // These five views all go through onClick; the voice buttons get their own listeners
            // during bind instead.
            mTv_morFeiCard.setOnClickListener(this);
            mBtn_single_interaction.setOnClickListener(this);
            mBtn_continuous_interaction.setOnClickListener(this);
            mImg_morFeiWifi.setOnClickListener(this);
            mImg_morFeiBluetooth.setOnClickListener(this);
            // Field initializers run before this constructor body, so onSeekBarChangeListener is
            // already set here; each bind removes it and sets it again.
            mSeb_Volume.setOnSeekBarChangeListener(onSeekBarChangeListener);
        }

        @Override
        public void onClick(View view) {
            // Clicks on a holder with no adapter position, such as during removal, are dropped.
            // The listener runs first, so the item is updated before the buttons are restyled.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.myClick(view, getAdapterPosition());
                // Restyles the two buttons at once, without a rebind, using the same pairs
                // onBindViewHolder chooses from the item's interactive value.
                if (view.getId() == R.id.mBtn_single_interaction) {
                    mBtn_single_interaction.setBackgroundResource(R.drawable.btn_interactive_left2);
                    mBtn_single_interaction.setTextColor(mActivity.getResources().getColor(R.color.mf_card_exchange_normal));
                    mBtn_continuous_interaction.setBackgroundResource(R.drawable.btn_interactive_right1);
                    mBtn_continuous_interaction.setTextColor(mActivity.getResources().getColor(R.color.mf_card_exchange_select));
                } else if (view.getId() == R.id.mBtn_continuous_interaction) {
                    mBtn_single_interaction.setBackgroundResource(R.drawable.btn_interactive_left1);
                    mBtn_single_interaction.setTextColor(mActivity.getResources().getColor(R.color.mf_card_exchange_select));
                    mBtn_continuous_interaction.setBackgroundResource(R.drawable.btn_interactive_right2);
                    mBtn_continuous_interaction.setTextColor(mActivity.getResources().getColor(R.color.mf_card_exchange_normal));
                }
            }
        }

        /**
         * Last volume value this holder computed, kept as a string.
         */
        String mNowProgress;
        /**
         * Lowest nonzero volume; seek bar progress 1 maps to it.
         */
        int minNum = 7;
        /**
         * Volume command results are ignored, so the bar keeps the user's position whether the
         * command succeeds or fails.
         */
        MorfeiListener morfeiListener = new MorfeiListener() {

            @Override
            public void onStart(Cancel cancel) {
            }

            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFail(int errCode, String info) {
            }


        };
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to volume as 0 to 0, 1 to 7 and p to p + 6, so progress 3 gives
                // volume 9. fromUser is not checked, so changes made in code send commands too.
                if (progress > 0) {
                    if (progress == 1) {
                        mVolume = minNum;
                    } else {
                        mVolume = minNum + (progress - 1);
                    }
                } else {
                    mVolume = 0;
                }
                DebugLog.LogD(TAG, "mVolume===" + mVolume);
                mNowProgress = String.valueOf(mVolume);

                Map<String, Object> params = new HashMap<String, Object>();
                params.put("volume", mVolume);

                // A command is sent only when the list exists, the holder is bound to a position
                // and that item has a non-empty did; otherwise the new volume is only logged and
                // stored.
                if (mSortedList != null && getAdapterPosition() != RecyclerView.NO_POSITION && !TextUtils.isEmpty(mSortedList.get(getAdapterPosition()).getDid())) {
                    DebugLog.LogD("MorFeiCardAdapter", "position: " + getAdapterPosition());
                    // Builds the command the same way as setExChangeMode, with the map {"volume":
                    // n}.
                    MorfeiManager.deviceControlCommand(mSortedList.get(getAdapterPosition()).getDid(), GeneralUtil.commandToStateJSON(mSortedList.get(getAdapterPosition()).getDid(), params), morfeiListener);
                }
            }

            // Empty, because every progress step during a drag already sends its own command in
            // onProgressChanged.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // No extra command is sent on release; the last step of the drag has already sent the
            // final volume.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };
    }

    /**
     * Carries a tapped view and its adapter position; the adapter supplies its own implementation
     * in the constructor.
     */
    public interface OnMyItemClickListener {
        void myClick(View v, int pos);
    }
}
