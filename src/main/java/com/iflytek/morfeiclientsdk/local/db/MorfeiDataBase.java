/*
 * Declares the abstract Room database that maps nine entity classes to tables at schema version
 * 41. The concrete table creation, checks and change tracking are supplied by MorfeiDataBase_Impl,
 * which extends it.
 */
package com.iflytek.morfeiclientsdk.local.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.iflytek.morfeiclientsdk.local.entity.DeviceEntity;
import com.iflytek.morfeiclientsdk.local.entity.DeviceStateEntity;
import com.iflytek.morfeiclientsdk.local.entity.HomeEntity;
import com.iflytek.morfeiclientsdk.local.entity.JoinHomeDeviceEntity;
import com.iflytek.morfeiclientsdk.local.entity.JoinRoomDeviceEntity;
import com.iflytek.morfeiclientsdk.local.entity.RoomDeviceRelativeEntity;
import com.iflytek.morfeiclientsdk.local.entity.RoomEntity;
import com.iflytek.morfeiclientsdk.local.entity.SceneEntity;
import com.iflytek.morfeiclientsdk.local.entity.UserEntity;

/**
 * The version 41 here matches the 41 passed to RoomOpenHelper.Delegate in MorfeiDataBase_Impl.
 * Because exportSchema is false, no schema file is written for this version.
 */
@Database(entities = {UserEntity.class, DeviceStateEntity.class, DeviceEntity.class, RoomEntity.class, HomeEntity.class,
        JoinRoomDeviceEntity.class, JoinHomeDeviceEntity.class, RoomDeviceRelativeEntity.class, SceneEntity.class}, version = 41, exportSchema =
		false)
public abstract class MorfeiDataBase extends RoomDatabase {

	private static final Object lock = new Object();
}
