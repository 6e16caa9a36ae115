/*
 * Turns room arguments into request bodies for MorfeiApi. Room ids become RoomAndDeviceInfo
 * entries and device ids become DeviceDetailAndStateInfo entries, with null sent when no ids are
 * given. The class holds only the api, checked for null in the constructor. Every method returns
 * the api's Observable or Call unchanged.
 */
package com.iflytek.morfeiclientsdk.room;

import android.support.annotation.NonNull;

import com.iflytek.morfeiclientsdk.network.http.MorfeiApi;
import com.iflytek.morfeicommon.response.device.DeviceDetailAndStateInfo;
import com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RoomService {
    private MorfeiApi api;

    /**
     * Throws a checked Exception for a null api; RoomManager.init catches it.
     */
    public RoomService(@NonNull MorfeiApi api) throws Exception {
        this.api = api;
        if (api == null) {
            throw new Exception("http api null");
        }
        this.api = api;
    }


    Observable<RoomAndDeviceInfo[]> fetchRooms(String homeId) {
        return api.getRooms(homeId);
    }

    Call<ResponseBody> deleteRooms(String homeId, String[] roomIds) {

        // Stays null when roomIds is null or empty, so the api then receives no room list rather
        // than an empty array.
        RoomAndDeviceInfo[] params = null;
        if (roomIds != null && roomIds.length > 0) {
            params = new RoomAndDeviceInfo[roomIds.length];
            int i = 0;
            // Each entry carries the home id and one room id, in input order. For example, homeId
            // "h1" with roomIds {"r1","r2"} gives two entries: (h1, r1) and (h1, r2). The counter
            // i supplies the array slot because the for-each loop has no index.
            for (String roomId : roomIds) {
                RoomAndDeviceInfo info = new RoomAndDeviceInfo();
                info.setHome_id(homeId);
                info.setId(roomId);
                params[i] = info;
                i ++;
            }
        }
        // homeId is sent both as a call argument and inside every entry.
        return api.deleteRooms(homeId, params);
    }

    Observable<RoomAndDeviceInfo> createRoom(String homeId, String roomName, String[] deviceId) {

        RoomAndDeviceInfo info = new RoomAndDeviceInfo();
        info.setHome_id(homeId);
        info.setName(roomName);
        DeviceDetailAndStateInfo[] devices = null;
        // Each device id is wrapped in its own DeviceDetailAndStateInfo. With no ids, devices
        // stays null and setDevices(null) is applied.
        if (deviceId != null && deviceId.length > 0) {
            devices = new DeviceDetailAndStateInfo[deviceId.length];
            for (int i =0; i < deviceId.length; i++) {
                devices[i] = new DeviceDetailAndStateInfo(deviceId[i]);
            }
        }
        info.setDevices(devices);

        return api.createRoom(homeId, info);
    }


    Observable<RoomAndDeviceInfo> updateRoom(String homeId, String roomId, String roomName, String[] deviceId) {
        // No null or empty check happens here; the raw deviceId array goes to the constructor.
        RoomAndDeviceInfo info = new RoomAndDeviceInfo(roomName, deviceId);
        return api.updateRoom(homeId, roomId, info);
    }

    Call<ResponseBody> updateRoomDevice(String homeId, String roomId, String deviceId) {
        return api.moveDeviceToRoom(homeId, roomId, deviceId);
    }
}
