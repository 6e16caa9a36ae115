/*
 * Static facade for the rooms of a home: listing, creating, renaming and deleting rooms, and
 * moving a device into a room. init stores a RoomService built from the MorfeiApi; each method
 * gets a request from it and reports to a MorfeiListener. Fetch, create and update are Observables
 * passed through RxTransformers.applySchedulers to an HttpObserver that forwards the payload on
 * success. Delete and device moves are Retrofit Calls enqueued with an HttpCallback, which passes
 * the response to handleResponse with an operation code.
 */
package com.iflytek.morfeiclientsdk.room;

import android.support.annotation.NonNull;

import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.network.http.HttpCallback;
import com.iflytek.morfeiclientsdk.network.http.HttpObserver;
import com.iflytek.morfeiclientsdk.network.http.MorfeiApi;
import com.iflytek.morfeiclientsdk.network.http.sign.RxTransformers;
import com.iflytek.morfeicommon.MorfeiConstant;
import com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo;
import com.iflytek.morfeicommon.util.DebugLog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 房间管理
 */
public class RoomManager {

    private static final String TAG = RoomManager.class.getSimpleName();


    /**
     * Null until init succeeds. Every method dereferences it without a check, so calls made before
     * init throw NullPointerException.
     */
    public static RoomService service;

    /**
     * A null api makes RoomService throw. The exception is logged and swallowed, so service keeps
     * its previous value.
     */
    public static void init(@NonNull MorfeiApi api) {
        try {
            service = new RoomService(api);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.LogE(TAG, "error:" + e.getLocalizedMessage());
        }
    }



    /**
     * 通过家庭ID获取房间列表
     *
     * @param homeId 家庭ID
     */
    public static void getRooms(String homeId, MorfeiListener listener) {
        service.fetchRooms(homeId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new HttpObserver<RoomAndDeviceInfo[]>(listener) {

                    @Override
                    public void notifySuccess(RoomAndDeviceInfo[] roomAndDeviceInfos) {
                        if (listener != null) {
                            listener.onSuccess(roomAndDeviceInfos);
                        }
                    }
                });
    }

    /**
     * 删除房间 可批量删除
     *
     * @param homeId  家庭ID
     * @param roomIds 房间ID 可多个
     */
    public static void deleteRooms(String homeId, MorfeiListener listener, String... roomIds) {
        // roomIds is varargs, so calling with no ids passes an empty array. RoomService turns that
        // array into a null room list.
        Call<ResponseBody> call = service.deleteRooms(homeId, roomIds);
        HttpCallback callback = new HttpCallback(listener) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Base handling runs first; DELETE_ROOM then identifies the operation to
                // handleResponse.
                super.onResponse(call, response);
                DebugLog.LogD(TAG, "deleteRooms |  response : " + response);
                handleResponse(MorfeiConstant.DELETE_ROOM, response);
            }
        };
        // onCallStart precedes enqueue so the callback holds the call before any response is
        // delivered.
        callback.onCallStart(call);
        call.enqueue(callback);
    }


    /**
     * 创建房间
     *
     * @param homeId   家庭ID
     * @param roomName 房间名字
     * @param deviceId 房间设备ID 可以不传
     */
    public static void createRoom(String homeId, String roomName, MorfeiListener listener, String... deviceId) {
        // deviceId may be empty, and RoomService then sends no device list. For example,
        // createRoom("h1", "Kitchen", l) sends a room whose devices are null.
        service.createRoom(homeId, roomName, deviceId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new HttpObserver<RoomAndDeviceInfo>(listener) {

                    @Override
                    public void notifySuccess(RoomAndDeviceInfo roomAndDeviceInfo) {
                        if (listener != null) {
                            listener.onSuccess(roomAndDeviceInfo);
                        }
                    }
                });
    }

    /**
     * 修改房间的名字和设备
     *
     * @param homeId   家庭id
     * @param roomId   房间ID
     * @param roomName 房间名字
     * @param deviceId 房间设备ID 可以不传
     */
    public static void updateRoom(String homeId, String roomId, String roomName, MorfeiListener listener, String... deviceId) {
        // Unlike createRoom, deviceId goes to the RoomAndDeviceInfo constructor as is, so an empty
        // varargs array reaches the service unchanged.
        service.updateRoom(homeId, roomId, roomName, deviceId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new HttpObserver<RoomAndDeviceInfo>(listener) {

                    @Override
                    public void notifySuccess(RoomAndDeviceInfo roomAndDeviceInfo) {
                        if (listener != null) {
                            listener.onSuccess(roomAndDeviceInfo);
                        }
                    }
                });
    }

    /**
     * 把设备归入房间
     *
     * @param homeId   家庭ID
     * @param roomId   房间ID
     * @param deviceId 设备ID
     */
    public static void updateRoomDevice(String homeId, String roomId, String deviceId, MorfeiListener listener) {
        // The call is enqueued directly; unlike deleteRooms, onCallStart is not invoked on this
        // callback.
        service.updateRoomDevice(homeId, roomId, deviceId)
                .enqueue(new HttpCallback(listener) {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        super.onResponse(call, response);
                        DebugLog.LogD(TAG, "updateRoomDevice | response : " + response);
                        // UPDATE_ROOM_DEVICE identifies this operation to handleResponse.
                        handleResponse(MorfeiConstant.UPDATE_ROOM_DEVICE, response);
                    }
                });
    }

}
