package com.iflytek.morfeiclient.speechcontrol.morfei.mode.bean;

/**
 * One row of a check list: its label, whether it is checked, and an optional id.
 */
public class Bean {
    private String id;
    private String info;
    private boolean ischecked;

    public Bean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
