package com.iflytek.morfeiclient.event;

/**
 * Event message about one family: change true means it was renamed or got a new background
 * (id, name and image are set), false means it was deleted (only the id is set).
 */
public class MessageFamily {
    boolean change;
    String id;
    String name;
    String image;

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
