package com.iflytek.morfeiclient.smarthome.tv.bean;

/**
 * A speaker of the home in the gateway picker. status is "bind" (already has sub-devices, cannot
 * be picked), "uncheck" or "check".
 */
public class Morfei {
    private String did;
    private String name;
    private String status;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
