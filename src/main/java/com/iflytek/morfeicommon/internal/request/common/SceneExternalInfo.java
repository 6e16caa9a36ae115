package com.iflytek.morfeicommon.internal.request.common;

/**
 * Body of a scene create or update request.
 */
public class SceneExternalInfo {

    public SceneExternalInfo() {
    }
}
