/*
 * Turns one home's room and device data into sorted list rows, counts devices into shared static
 * fields of MorfeiChangeableConstant, and builds the family list. dealDataWithoutState keeps one
 * row per master device and reads extra fields from each device's status JSON under
 * state.reported. It then sorts the rows by bind time. Next it spins until
 * MorfeiChangeableConstant.isCount is true and clears it, so dealSlaveData, which sets that flag
 * on every path, has to run before it or alongside it on another thread. getFamilyData and
 * getSlaveNum are static and work on the static family array and on chargedDeviceNum.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei;

import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.util.FamilyDataUtil;
import com.iflytek.morfeicommon.response.device.DeviceDetailAndStateInfo;
import com.iflytek.morfeicommon.response.device.DeviceStatisticsInfo;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;
import com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VcDataTreatUtil {

    private final static String TAG = "VcDataTreatUtil";
    /**
     * Shared by every caller: each getFamilyData call with a non-empty list replaces it, and this
     * same array object is what the method returns.
     */
    private static FamilyDataUtil[] familyDataUtils;//通过遍历家庭数据，组成总的数据结构集合
    /**
     * Stored as a row's bluetooth state when the reported status shows a connected bluetooth peer
     * with a name.
     */
    private String CONNECTED = "connected";
    /**
     * Reused across calls: the list returned by dealDataWithoutState is this object, so a later
     * call on the same instance clears rows a caller may still hold.
     */
    List<VcEpRecyclerviewInfo> mData = new ArrayList<>();

    /**
     * 单个家庭的数据处理后返回
     */
    public List<VcEpRecyclerviewInfo> dealDataWithoutState(HomeAndRoomAndDeviceInfo homeResponseInfo) {
        // An existing non-empty list is cleared in place; a null or empty one is replaced by a new
        // list, which detaches it from any reference a caller kept.
        if (mData != null && mData.size() > 0) {
            mData.clear();
        } else {
            mData = new ArrayList<>();
        }
        RoomAndDeviceInfo[] rooms = homeResponseInfo.getRooms();
        if (rooms != null && rooms.length > 0) {
            for (int i = 0; i < rooms.length; i++) {
                String roomId = rooms[i].getId();
                String roomName = rooms[i].getName();
                DeviceDetailAndStateInfo[] devices = rooms[i].getDevices();
                if (devices != null && devices.length > 0) {
                    for (int j = 0; j < devices.length; j++) {
                        if (devices[j] != null) {
                            // Only master devices become rows; the other devices of the room are
                            // skipped here and are counted only by dealSlaveData.
                            boolean isMaster = devices[j].isIs_master();
                            if (isMaster) {
                                VcEpRecyclerviewInfo data = new VcEpRecyclerviewInfo();
                                data.setRoomId(roomId);
                                data.setRoomName(roomName);
                                String did = devices[j].getDid();
                                data.setDid(did);
                                DeviceDetailAndStateInfo.Option options = devices[j].getOptions();
                                String deviceName = options.getName();
                                data.setDeviceName(deviceName);
                                // Room name and device name joined with 的, so room A and device B
                                // give A的B.
                                String roomDeviceName = roomName + "的" + deviceName;
                                data.setRoomDeviceName(roomDeviceName);
                                String sn = devices[j].getSn();
                                data.setSn(sn);
                                DeviceDetailAndStateInfo.Extension extensions = devices[j].getExtensions();
                                if (extensions != null) {
                                    data.setBluetoothMac(extensions.getBluetoothMac());
                                    data.setVersionId(extensions.getVersionId());
                                    data.setWifiMac(extensions.getWifiMac());
                                }
                                DeviceDetailAndStateInfo.Bind bind = devices[j].getBinding();
                                if (bind != null) {
                                    data.setBindTime(bind.getCreated_time());
                                }
                                //处理status里面的状态
                                if (devices[j].getStatus() != null) {
                                    // The expected shape is status.state.reported; a missing level
                                    // at any step leaves the state fields of the row at their
                                    // defaults.
                                    JSONObject state = devices[j].getStatus();
                                    if (state != null) {
                                        try {
                                            JSONObject stateInfo = state.optJSONObject("state");
                                            JSONObject deviceStateReponseInfo = stateInfo != null ? stateInfo.optJSONObject("reported") : null;
                                            if (deviceStateReponseInfo != null) {
                                                // optInt gives 0 when the key is absent or not
                                                // numeric, so a missing volume shows as 0.
                                                int value = deviceStateReponseInfo.optInt("volume");
                                                data.setVolume(value);
                                                JSONObject json = deviceStateReponseInfo.optJSONObject("interactive");
                                                if (json != null) {
                                                    String interactive = json.optString("interactive");
                                                    data.setInteractive(interactive);
                                                    // aiuiDuration is read only when interactive is
                                                    // exactly aiui, and it is kept only if above 0;
                                                    // otherwise the row keeps 0.
                                                    if ("aiui".equals(interactive)) {
                                                        int aiuiDuration = json.optInt("aiuiDuration");
                                                        DebugLog.LogD(TAG, "aiuiDuration :" + aiuiDuration);
                                                        if (aiuiDuration > 0) {
                                                            data.setAiuiDuration(aiuiDuration);
                                                        }
                                                    }
                                                }
                                                int wifiState = deviceStateReponseInfo.optInt("connectivity");
                                                data.setWifiState(wifiState);
                                                DebugLog.LogD(TAG, "wifiState :" + wifiState);
                                                // The wifi name is copied only when connectivity
                                                // equals 1; for any other value wifiName stays null.
                                                if (1 == wifiState) {
                                                    String wifiName = deviceStateReponseInfo.optString("wifiName", "");
                                                    data.setWifiName(wifiName);
                                                }
                                                String ownBlueToothName = deviceStateReponseInfo.optString("bluetoothName", "");
                                                data.setOwnBlueToothName(ownBlueToothName);
                                                int blueToothSwitch = deviceStateReponseInfo.optInt("bluetoothSwitch");
                                                data.setBlueToothSwitch(blueToothSwitch);
                                                // The bluetooth name and CONNECTED are set only when
                                                // bluetoothSwitch is 12, bluetoothConnectivity is 3
                                                // and a bluetoothConnection object is present.
                                                if (12 == blueToothSwitch) {
                                                    int blueToothConnectivity = deviceStateReponseInfo.optInt("bluetoothConnectivity");
                                                    if (3 == blueToothConnectivity) {
                                                        JSONObject blueToothConnection = deviceStateReponseInfo.optJSONObject("bluetoothConnection");
                                                        // Unlike the opt calls, get throws JSONException
                                                        // when name is missing; that lands in the catch
                                                        // below, the fields already set stay, and the row is
                                                        // still added.
                                                        if (blueToothConnection != null && blueToothConnection.get("name") != null) {
                                                            String blueToothName = blueToothConnection.optString("name");
                                                            data.setBluetoothName(blueToothName);
                                                            data.setBluetoothState(CONNECTED);
                                                        }
                                                    }
                                                }
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Added even when status is null or its parse stopped part way, so
                                // such a master device still gets a row with default state fields.
                                mData.add(data);
                            }
                        }
                    }
                }
            }
        }
        // Sorted with the row type's compareTo: ascending bind time, with rows that have an empty
        // bind time first.
        Collections.sort(mData);
        // Returns only after isCount turns true; if dealSlaveData already set the flag, the loop
        // exits at once.
        while (true) {
            if (MorfeiChangeableConstant.isCount) {
                break;
            }
        }

        // Cleared so that the next call waits again for a fresh count.
        MorfeiChangeableConstant.isCount = false;

        return mData;
    }

    /**
     * 统计家庭中设备的数量
     */
    public void dealSlaveData(HomeAndRoomAndDeviceInfo homeResponseInfo) {
        RoomAndDeviceInfo[] rooms = homeResponseInfo.getRooms();
        // Reset first, so the total covers this home alone and is not added to an earlier count.
        MorfeiChangeableConstant.chargedDeviceNum = 0;
        if (rooms != null && rooms.length > 0) {
            for (int i = 0; i < rooms.length; i++) {
                DeviceDetailAndStateInfo[] devices = rooms[i].getDevices();
                if (devices != null) {
                    //统计设备的数量
                    MorfeiChangeableConstant.chargedDeviceNum = MorfeiChangeableConstant.chargedDeviceNum + devices.length;
                    // isCount is set true on every branch, including a home with no rooms, and
                    // that is what releases the wait in dealDataWithoutState.
                    MorfeiChangeableConstant.isCount = true;
                } else {
                    MorfeiChangeableConstant.isCount = true;
                }
            }
        } else {
            MorfeiChangeableConstant.isCount = true;
        }
    }


    /**
     * 获取家庭数据显示家庭列表
     */
    public static FamilyDataUtil[] getFamilyData(HomeAndRoomAndDeviceInfo[] homeDataList) {
        DebugLog.LogD(TAG, "......" + homeDataList.length);
        // With an empty array nothing is reassigned, and the array from the previous call, or null
        // if there was none, is returned.
        if (homeDataList.length > 0) {
            // One home gives a one-slot array; n homes above one get n plus 1 slots, e.g. 3 homes
            // give 4, the extra slot holding the combined entry.
            if (homeDataList.length == 1) {
                familyDataUtils = new FamilyDataUtil[homeDataList.length];
            } else {
                familyDataUtils = new FamilyDataUtil[homeDataList.length + 1];
            }
            List<String> familyIds = new ArrayList<>();
            List<String> familyNames = new ArrayList<>();
            List<String> familyImages = new ArrayList<>();

            // Each home fills the slot at its own index and appends its id, name and image to the
            // parallel lists, so index k of each list is home k.
            for (int i = 0; i < homeDataList.length; i++) {
                DebugLog.LogD(TAG, homeDataList[i].toString());
                HomeAndRoomAndDeviceInfo homeResponseInfo = homeDataList[i];
                //获取每个家庭的数据
                familyDataUtils[i] = new FamilyDataUtil();
                familyDataUtils[i].setId(homeResponseInfo.getId());
                familyDataUtils[i].setName(homeResponseInfo.getName());
                familyDataUtils[i].setImage(homeResponseInfo.getImage());

                //获取多个家庭的数据
                familyIds.add(homeResponseInfo.getId());
                familyNames.add(homeResponseInfo.getName());
                familyImages.add(homeResponseInfo.getImage());
            }

            //如果长度大于1 则将集合数据加入最后一项
            if (homeDataList.length > 1) {
                // The combined entry sits at the last index, carries the mFamilySet name and the
                // three lists, and has no id or image of its own.
                familyDataUtils[homeDataList.length] = new FamilyDataUtil();
                familyDataUtils[homeDataList.length].setName(mFamilySet);
                familyDataUtils[homeDataList.length].setFamilyIds(familyIds);
                familyDataUtils[homeDataList.length].setFamilyNames(familyNames);
                familyDataUtils[homeDataList.length].setFamilyImages(familyImages);
            }
        }
        return familyDataUtils;
    }

    /**
     * Overwrites chargedDeviceNum with total minus master, e.g. total 7 and master 2 give 5,
     * replacing any count that dealSlaveData stored.
     */
    public static void getSlaveNum(DeviceStatisticsInfo mDeviceStatistics) {
        MorfeiChangeableConstant.chargedDeviceNum = 0;
        int master = mDeviceStatistics.getMaster();
        int total = mDeviceStatistics.getTotal();
        MorfeiChangeableConstant.chargedDeviceNum = total - master;
    }

    /**
     * 家庭设置项的名称
     */
    private static String mFamilySet = "家庭设置";
}
