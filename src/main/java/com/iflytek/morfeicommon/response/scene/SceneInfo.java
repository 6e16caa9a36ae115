/*
 * Holds one scene: its id, name, type and icon, the phrases list, time, repeat and condition, and
 * lists of SceneExternalInfo.Device for triggers and actions. Every field has a getter and none
 * has a setter.
 */
package com.iflytek.morfeicommon.response.scene;

import com.iflytek.morfeicommon.internal.request.common.SceneExternalInfo;

import java.util.List;

/**
 * Scene; type is "voice", "time" or "state". The rest is what the scene was saved with (see
 * SceneExternalInfo).
 */
public class SceneInfo {
    private String id;
    private String name;
    private String type;
    private String icon;
    private List<String> phrases;
    private String time;
    private String repeat;
    private String condition;
    private List<SceneExternalInfo.Device> triggers;
    private List<SceneExternalInfo.Device> actions;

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

    public List<String> getPhrases() {
        return phrases;
    }

    public String getTime() {
        return time;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getCondition() {
        return condition;
    }

    /**
     * Returns the held list itself, not a copy, so edits the caller makes change this scene.
     */
    public List<SceneExternalInfo.Device> getTriggers() {
        return triggers;
    }

    public List<SceneExternalInfo.Device> getActions() {
        return actions;
    }

    @Override
    public String toString() {
        // Prints only id, name, type and icon; phrases, time, repeat, condition, triggers and
        // actions are left out of the text.
        return "SceneInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
