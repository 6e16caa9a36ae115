package com.iflytek.morfeiclient.event;

/**
 * Event message: the speaker was moved to another room (its id and name); null until set.
 */
public class MessageRoomSet {
    String roomId;
    String roomName;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
