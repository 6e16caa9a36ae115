/*
 * Pairs a gateway id with an array of sub devices, each a product key and device name; the fields
 * are filled by setters, and toString prints the array through Arrays.toString, which calls each
 * Device's toString.
 */
package com.iflytek.morfeicommon.internal.request.device;

import java.util.Arrays;

/**
 * Body that binds sub devices to a gateway.
 */
public class GatewayDeviceInfo {
    private String gateway_did;
    private Device[] devices;

    public GatewayDeviceInfo() {
    }

    public void setGateway_did(String gateway_did) {
        this.gateway_did = gateway_did;
    }

    /**
     * The array reference is stored as given, so later changes by the caller show up here.
     */
    public void setDevices(Device[] devices) {
        this.devices = devices;
    }

    @Override
    public String toString() {
        return "GatewayDeviceInfo{" +
                "gateway_did='" + gateway_did + '\'' +
                ", devices=" + Arrays.toString(devices) +
                '}';
    }

    /**
     * A sub device to bind.
     */
    public static class Device {
        private String product_key;
        private String device_name;

        public Device() {
        }

        /**
         * deviceName is stored as device_name.
         */
        public Device(String productKey, String deviceName) {
            this.product_key = productKey;
            this.device_name = deviceName;
        }

        @Override
        public String toString() {
            return "Device{" +
                    "product_key='" + product_key + '\'' +
                    ", device_name='" + device_name + '\'' +
                    '}';
        }
    }
}
