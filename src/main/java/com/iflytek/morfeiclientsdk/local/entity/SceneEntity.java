/*
 * Room table row for one scene, keyed by its id, that stores the owning uid and the scene
 * serialized as a JSON string.
 */
package com.iflytek.morfeiclientsdk.local.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class SceneEntity {
    /* 用户id*/
    public String uid;
    /** 情景模式的id */
    @PrimaryKey
    public String id;
    /** 序列化之后的场景数据 */
    public String jsonString;



    @Override
    public String toString() {
        return "SceneInfo{" +
                "uid='" + uid + '\'' +
                ", id='" + id + '\'' +
                ", jsonSting='" + jsonString + '\'' +
                '}';
    }
}
