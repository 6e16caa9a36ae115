package com.iflytek.morfeiclient.skillcenter.bean;

/**
 * One row of the skill list: icon drawable id, title, sample phrase and type key.
 */
public class Skill {
    private int icon;
    private String title;
    private String des;
    private String type;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
