package com.iflytek.aiot.client.model.event;

import android.os.Parcel;
import android.os.Parcelable;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Parcelable copy of an MQTT message's topic, payload, QoS, retained and duplicate flags and ID,
 * so it can be passed through Android Parcels.
 */
public class XIotMessage implements Parcelable {

    private String mTopic;

    private byte[] mPayload;

    private int mQos;

    private boolean mRetained;

    private boolean mDup;

    private int mMessageId;

    /**
     * constructor
     * @param topic message topic
     * @param message message content
     */
    public XIotMessage(String topic, MqttMessage message){
        // message must be non-null; each of its fields is read once, here.
        this.mTopic = topic;
        this.mPayload = message.getPayload();
        this.mQos = message.getQos();
        this.mRetained = message.isRetained();
        this.mDup = message.isDuplicate();
        this.mMessageId = message.getId();
    }

    /**
     * get message topic
     * @return message topic
     */
    public String getTopic() {
        return mTopic;
    }

    /**
     * get message byte[]
     * @return message byte[]
     */
    public byte[] getPayload() {
        return mPayload;
    }

    /**
     * get message qos
     * @return message qos
     */
    public int getQos() {
        return mQos;
    }

    /**
     * is retained
     * @return isRetained
     */
    public boolean isRetained() {
        return mRetained;
    }

    /**
     * @return true or false
     */
    public boolean isDup() {
        return mDup;
    }

    /**
     * get message id
     * @return message id
     */
    public int getMessageId() {
        return mMessageId;
    }

    /**
     * constructor
     * @param in Parcel
     */
    protected XIotMessage(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; changing one side
        // without the other corrupts every later field.
        mTopic = in.readString();
        mPayload = in.createByteArray();
        mQos = in.readInt();
        // Booleans travel as one byte each, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        mRetained = in.readByte() != 0;
        mDup = in.readByte() != 0;
        mMessageId = in.readInt();
    }

    /**
     * @return 0
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    /**
     * write to Parcel
     * @param dest dest
     * @param flags flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTopic);
        // writeByteArray records the length first, so createByteArray can rebuild the array,
        // including a null one.
        dest.writeByteArray(mPayload);
        dest.writeInt(mQos);
        dest.writeByte((byte) (mRetained ? 1 : 0));
        dest.writeByte((byte) (mDup ? 1 : 0));
        dest.writeInt(mMessageId);
    }

    /**
     * Creator
     */
    public static final Creator<XIotMessage> CREATOR = new Creator<XIotMessage>() {
        @Override
        public XIotMessage createFromParcel(Parcel in) {
            return new XIotMessage(in);
        }

        @Override
        public XIotMessage[] newArray(int size) {
            return new XIotMessage[size];
        }
    };


    /**
     * toString
     * @return result to string
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MessageId: ").append(this.mMessageId).append("\n");
        builder.append("Topic: ").append(this.mTopic).append("\n");
        builder.append("Payload: ").append(new String(mPayload)).append("\n");
        builder.append("Qos: ").append(this.mQos).append(";");
        builder.append("Retained: ").append(this.mRetained).append(";");
        builder.append("Dup: ").append(this.mDup).append(";");
        return builder.toString();
    }
}
