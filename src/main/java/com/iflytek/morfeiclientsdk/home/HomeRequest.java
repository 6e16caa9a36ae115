/*
 * Builds the home requests on top of MorfeiApi. Its methods are package-private, so only classes
 * in this package, such as HomeManager, call them. Create and update fill a
 * HomeAndRoomAndDeviceInfo body, and the other methods forward an org id. Nothing runs here: each
 * Observable or Call is returned for the caller to run.
 */
package com.iflytek.morfeiclientsdk.home;

import android.support.annotation.NonNull;

import com.iflytek.morfeiclientsdk.network.http.MorfeiApi;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;
import com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 家庭一级接口
 */
public class HomeRequest {

    private MorfeiApi httpApi;

    /**
     * A null api is rejected with a checked Exception, because the annotation alone does not stop
     * it at run time.
     */
    public HomeRequest(@NonNull MorfeiApi httpApi) throws Exception {
        if (httpApi == null) {
            throw new Exception("http api null");
        }
        this.httpApi = httpApi;
    }

    /**
     * 获取所有家庭信息
     *
     * @return 获取家庭列表
     */
    Observable<HomeAndRoomAndDeviceInfo[]> getHomes() {
        return httpApi.getHomes();
    }

    /**
     * 切换家庭
     *
     * @param orgId 家庭id
     * @return 反馈信息
     */
    Call<ResponseBody> switchHome(String orgId) {
        return httpApi.setCurrentHome(orgId);
    }

    /**
     * 创建家庭
     *
     * @param image    icon的id
     * @param homeInfo 家庭名
     * @return 家庭详情
     */
    Observable<HomeAndRoomAndDeviceInfo> getHomeDetail(String image, String homeInfo) {
        HomeAndRoomAndDeviceInfo info = new HomeAndRoomAndDeviceInfo(image, homeInfo);
        return httpApi.createHome(info);
    }

    /**
     * 修改家庭
     *
     * @param orgId   家庭id
     * @param name    家庭名
     * @param image   icon的id
     * @param icon    icon地址
     * @param roomIds 房间id
     * @return 修改后的家庭信息
     */
    Observable<HomeAndRoomAndDeviceInfo> updateHome(String orgId, String name, String image, String icon,
                                                    String... roomIds) {
        HomeAndRoomAndDeviceInfo homeInfo = new HomeAndRoomAndDeviceInfo();
        homeInfo.setName(name);
        homeInfo.setIcon(icon);
        homeInfo.setImage(image);
        // A null roomIds leaves rooms unset, while an empty one sets an empty array. For example,
        // ids r1 and r2 become two room entries in that order, each carrying only its id.
        if (roomIds != null) {
            RoomAndDeviceInfo[] rooms = new RoomAndDeviceInfo[roomIds.length];
            int index = 0;
            for (String roomId : roomIds) {
                RoomAndDeviceInfo roomInfo = new RoomAndDeviceInfo();
                roomInfo.setId(roomId);
                rooms[index++] = roomInfo;
            }
            homeInfo.setRooms(rooms);
        }
        return httpApi.updateHome(orgId, homeInfo);
    }

    /**
     * 删除家庭
     *
     * @param orgId 家庭id
     * @return 反馈信息
     */
    Call<ResponseBody> deleteHome(String orgId) {
        return httpApi.deleteHome(orgId);
    }

}
