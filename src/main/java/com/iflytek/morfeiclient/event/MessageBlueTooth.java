/*
 * Carries two Bluetooth names as a plain mutable holder; the fields have no access modifier, so
 * code in the same package can set them without the setters.
 */
package com.iflytek.morfeiclient.event;

public class MessageBlueTooth {

    String blueToothName;
    String ownBlueToothName;

    public String getBlueToothName() {
        return blueToothName;
    }

    public void setBlueToothName(String blueToothName) {
        this.blueToothName = blueToothName;
    }

    public String getOwnBlueToothName() {
        return ownBlueToothName;
    }

    public void setOwnBlueToothName(String ownBlueToothName) {
        this.ownBlueToothName = ownBlueToothName;
    }
}
