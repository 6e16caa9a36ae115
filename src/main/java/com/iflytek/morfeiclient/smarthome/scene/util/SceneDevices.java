package com.iflytek.morfeiclient.smarthome.scene.util;

import com.iflytek.morfeiclient.smarthome.roommanage.bean.RoomDeviceInfo;
import com.iflytek.morfeicommon.internal.request.common.SceneExternalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the devices a scene editor holds into the devices of a saved scene, and back.
 */
public class SceneDevices {

    public static List<SceneExternalInfo.Device> toScene(ArrayList<RoomDeviceInfo> list) {
        List<SceneExternalInfo.Device> devices = new ArrayList<>();
        for (RoomDeviceInfo info : list) {
            devices.add(new SceneExternalInfo.Device(info.getDid(), info.getName(), info.getIcon(),
                    info.getStatus(), info.getDelay()));
        }
        return devices;
    }

    /**
     * A scene without such devices (e.g. the triggers of a voice scene) gives an empty list.
     */
    public static ArrayList<RoomDeviceInfo> toEditor(List<SceneExternalInfo.Device> devices) {
        ArrayList<RoomDeviceInfo> list = new ArrayList<>();
        if (devices != null) {
            for (SceneExternalInfo.Device device : devices) {
                RoomDeviceInfo info = new RoomDeviceInfo();
                info.setDid(device.getDid());
                info.setName(device.getName());
                info.setIcon(device.getIcon());
                info.setStatus(device.getStatus());
                info.setDelay(device.getDelay());
                list.add(info);
            }
        }
        return list;
    }
}
