package com.iflytek.morfeicommon.internal.request.common;

import java.util.List;

/**
 * Body of a scene create or update request: what a scene editor holds. type is "voice", "time" or
 * "state". A voice scene has its phrases, a time scene its time and repeat days ("每天" or e.g.
 * "周一 周三"), a state scene its trigger devices joined by condition ("or" or "and"). Every scene
 * has the devices it sets.
 */
public class SceneExternalInfo {
    private String name;
    private String icon;
    private String type;
    private List<String> phrases;
    private String time;
    private String repeat;
    private String condition;
    private List<Device> triggers;
    private List<Device> actions;

    public SceneExternalInfo() {
    }

    public SceneExternalInfo(String name, String icon, String type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public void setPhrases(List<String> phrases) {
        this.phrases = phrases;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setTriggers(List<Device> triggers) {
        this.triggers = triggers;
    }

    public void setActions(List<Device> actions) {
        this.actions = actions;
    }

    /**
     * A device of a scene: the status it triggers on or is set to ("ON" or "OFF"), and for a device
     * the scene sets, the delay in seconds before it is set.
     */
    public static class Device {
        private String did;
        private String name;
        private String icon;
        private String status;
        private int delay;

        public Device() {
        }

        public Device(String did, String name, String icon, String status, int delay) {
            this.did = did;
            this.name = name;
            this.icon = icon;
            this.status = status;
            this.delay = delay;
        }

        public String getDid() {
            return did;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getStatus() {
            return status;
        }

        public int getDelay() {
            return delay;
        }
    }
}
