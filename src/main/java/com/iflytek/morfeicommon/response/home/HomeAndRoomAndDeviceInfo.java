/*
 * Describes a home by its id, name, image and icon, plus its rooms, each a RoomAndDeviceInfo with
 * its own devices. Every field except id has a setter, so a caller can build one locally, while id
 * can only be read.
 */
package com.iflytek.morfeicommon.response.home;

import java.util.Arrays;

/**
 * Home with its rooms; each room may carry its devices.
 */
public class HomeAndRoomAndDeviceInfo {
    private String id;
    private String name;
    private String image;
    private String icon;
    private RoomAndDeviceInfo[] rooms;

    public HomeAndRoomAndDeviceInfo() {
    }

    /**
     * Sets only name and image; id, icon and rooms stay null until their setters run.
     */
    public HomeAndRoomAndDeviceInfo(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public RoomAndDeviceInfo[] getRooms() {
        return rooms;
    }

    /**
     * Stores the given array itself rather than a copy.
     */
    public void setRooms(RoomAndDeviceInfo[] rooms) {
        this.rooms = rooms;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each room through its own toString, down to that room's devices.
        return "HomeAndRoomAndDeviceInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", icon='" + icon + '\'' +
                ", rooms=" + Arrays.toString(rooms) +
                '}';
    }
}
