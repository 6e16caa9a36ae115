/*
 * Holds the gateway id, mode and product key of a discovery request, set only by the
 * three-argument constructor.
 */
package com.iflytek.morfeicommon.internal.request.device;

/**
 * Body of a sub device discovery through a gateway.
 */
public class DeviceDiscoveryInfo {
    private String gateway_did;
    private String mode;
    private String product_key;

    /**
     * Leaves all three fields null.
     */
    public DeviceDiscoveryInfo() {
    }

    public DeviceDiscoveryInfo(String gatewayDid, String mode, String productKey) {
        this.gateway_did = gatewayDid;
        this.mode = mode;
        this.product_key = productKey;
    }

    @Override
    public String toString() {
        return "DeviceDiscoveryInfo{" +
                "gateway_did='" + gateway_did + '\'' +
                ", mode='" + mode + '\'' +
                ", product_key='" + product_key + '\'' +
                '}';
    }
}
