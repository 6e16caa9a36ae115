/*
 * Tells a RecyclerView SortedList how to order device entries and how to spot changed ones.
 * compare sorts by bind time, oldest first, with entries lacking a bind time last. areItemsTheSame
 * matches entries by device id. areContentsTheSame compares every displayed field, so the adapter
 * is told to redraw only rows whose data differs.
 */
package com.iflytek.morfeiclient.util;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;
import android.text.TextUtils;

import com.iflytek.morfeiclient.speechcontrol.morfei.VcEpRecyclerviewInfo;

import java.util.Date;

/**
 * 设备列表的 SortedList 回调,按绑定时间排序
 */

public class SortedListCallback extends SortedListAdapterCallback<VcEpRecyclerviewInfo> {
    /**
     * The base class passes the SortedList's insert, remove, move and change events to this
     * adapter.
     */
    public SortedListCallback(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    /**
     * Orders by bind time, oldest first, using ValueUtil.convdate. Items whose bind time is null or
     * empty compare as equal to each other and sort after those that have one.
     */
    @Override
    public int compare(VcEpRecyclerviewInfo o1, VcEpRecyclerviewInfo o2) {

        if (!TextUtils.isEmpty(o1.getBindTime()) && !TextUtils.isEmpty(o2.getBindTime())) {
            Date time = ValueUtil.convdate(o1.getBindTime());
            Date time1 = ValueUtil.convdate(o2.getBindTime());

            // Both times are non-empty here, so both go through ValueUtil.convdate before
            // comparing.
            return time.compareTo(time1);

        }  else if (TextUtils.isEmpty(o1.getBindTime()) && TextUtils.isEmpty(o2.getBindTime())) {
            return 0;
        }  else{
            // Exactly one side is empty here. Example: o1 has no bind time and o2 does, giving 1,
            // so o1 sorts after o2.
            return TextUtils.isEmpty(o1.getBindTime()) ? 1 : -1;
        }

    }

    @Override
    public boolean areContentsTheSame(VcEpRecyclerviewInfo oldItem,
                                      VcEpRecyclerviewInfo newItem) {
        // Each string field matches when both values are equal, or when both are null or empty; a
        // null and an empty value count as the same. The four numeric-looking fields are compared
        // with ==. A single difference returns false and causes the row to be redrawn.
        return (!TextUtils.isEmpty(oldItem.getDid()) ? oldItem.getDid().equals(
                newItem.getDid())
                : TextUtils.isEmpty(newItem.getDid())

        )
                && (!TextUtils.isEmpty(oldItem.getBluetoothName()) ? oldItem
                .getBluetoothName().equals(newItem.getBluetoothName())
                : TextUtils.isEmpty(newItem.getBluetoothName())

        )
                && (!TextUtils.isEmpty(oldItem.getBluetoothState()) ? oldItem
                .getBluetoothState().equals(newItem.getBluetoothState())
                : TextUtils.isEmpty(newItem.getBluetoothState())

        )
                && (!TextUtils.isEmpty(oldItem.getDeviceName()) ? oldItem
                .getDeviceName().equals(newItem.getDeviceName())
                : TextUtils.isEmpty(newItem.getDeviceName())

        )
                && (!TextUtils.isEmpty(oldItem.getInteractive()) ? oldItem
                .getInteractive().equals(newItem.getInteractive())
                : TextUtils.isEmpty(newItem.getInteractive())

        )
                && (!TextUtils.isEmpty(oldItem.getOwnBlueToothName()) ? oldItem
                .getOwnBlueToothName().equals(
                        newItem.getOwnBlueToothName())
                : TextUtils.isEmpty(newItem.getOwnBlueToothName())

        )
                && (!TextUtils.isEmpty(oldItem.getRoomDeviceName()) ? oldItem
                .getRoomDeviceName().equals(
                        newItem.getRoomDeviceName())
                : TextUtils.isEmpty(newItem.getRoomDeviceName())

        )
                && (!TextUtils.isEmpty(oldItem.getRoomId()) ? oldItem
                .getRoomId().equals(newItem.getRoomId())
                : TextUtils.isEmpty(newItem.getRoomId())

        )
                && (!TextUtils.isEmpty(oldItem.getRoomName()) ? oldItem
                .getRoomName().equals(newItem.getRoomName())
                : TextUtils.isEmpty(newItem.getRoomName())

        )
                && (!TextUtils.isEmpty(oldItem.getWifiName()) ? oldItem
                .getWifiName().equals(newItem.getWifiName())
                : TextUtils.isEmpty(newItem.getWifiName())

        )
                && oldItem.getAiuiDuration() == newItem.getAiuiDuration()
                && oldItem.getWifiState() == newItem.getWifiState()
                && oldItem.getBlueToothSwitch() == newItem.getBlueToothSwitch()
                && oldItem.getVolume() == newItem.getVolume()
                && (!TextUtils.isEmpty(oldItem.getVersionId()) ? oldItem.getVersionId().equals(newItem.getVersionId())
                :TextUtils.isEmpty(newItem.getVersionId())
        )
                && (!TextUtils.isEmpty(oldItem.getSn()) ?oldItem.getSn().equals(newItem.getSn())
                :TextUtils.isEmpty(newItem.getSn())
        )
                && (!TextUtils.isEmpty(oldItem.getBindTime()) ? oldItem.getBindTime().equals(newItem.getBindTime()) : TextUtils.isEmpty(newItem.getBindTime()))
                && (!TextUtils.isEmpty(oldItem.getBluetoothMac()) ? oldItem.getBluetoothMac().equals(newItem.getBluetoothMac()) : TextUtils.isEmpty(newItem.getBluetoothMac()))
                && (!TextUtils.isEmpty(oldItem.getWifiMac()) ? oldItem.getWifiMac().equals(newItem.getWifiMac()) : TextUtils.isEmpty(newItem.getWifiMac()))

                ;
    }

    @Override
    public boolean areItemsTheSame(VcEpRecyclerviewInfo oldItem,
                                   VcEpRecyclerviewInfo newItem) {
        // Identity is the device id alone. oldItem's id must be non-null or this throws, and a
        // null id on newItem gives false.
        return oldItem.getDid().equals(newItem.getDid());

    }

}
