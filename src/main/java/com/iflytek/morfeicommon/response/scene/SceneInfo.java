package com.iflytek.morfeicommon.response.scene;

/**
 * Scene; type is "voice", "time" or "state".
 */
public class SceneInfo {
    private String id;
    private String name;
    private String type;
    private String icon;

    public SceneInfo() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return "SceneInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
