/*
 * Builds the SQLite side of MorfeiDataBase. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates, drops and checks nine entity tables, and hands it as the callback to a
 * SupportSQLiteOpenHelper made by the configured factory. For a new database the delegate creates
 * the tables and then notifies callbacks through onCreate. On each open it stores the database,
 * starts change tracking and notifies callbacks. After a migration, validateMigration compares
 * each live table with its expected shape and throws IllegalStateException on the first mismatch.
 * createInvalidationTracker names the same nine tables, so observers learn of writes to them.
 */
package com.iflytek.morfeiclientsdk.local.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Supplies the open helper and invalidation tracker that MorfeiDataBase leaves abstract. The table
 * names, column lists and key orders below are repeated in several methods and must agree with one
 * another across all of them.
 */
public class MorfeiDataBase_Impl extends MorfeiDataBase {
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 41 is the schema version, the same value as in the @Database annotation. The anonymous
    // Delegate holds every schema-specific step. The hash string passed as the last constructor
    // argument is what the helper compares with the hash stored in the database.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(41) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is TEXT without NOT NULL, and each key is one text id or a set of them. IF
        // NOT EXISTS makes a repeated call leave existing tables and their rows alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`uid` TEXT, `phone` TEXT, `username` TEXT, `nickname` TEXT, `avatar` TEXT, PRIMARY KEY(`uid`))");
        // The key is the pair did plus attribute, so one device holds one row per attribute. For
        // example, rows (d1, power) and (d1, mode) coexist, while a second (d1, power) collides
        // with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceStateInfo` (`uid` TEXT, `did` TEXT, `attribute` TEXT, `value` TEXT, PRIMARY KEY(`did`, `attribute`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Device` (`uid` TEXT, `did` TEXT, `deviceType` TEXT, `jsonDevice` TEXT, PRIMARY KEY(`did`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Room` (`uid` TEXT, `room_id` TEXT, `home_id` TEXT, `jsonRoom` TEXT, PRIMARY KEY(`room_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Home` (`uid` TEXT, `home_id` TEXT, `home_name` TEXT, `image` TEXT, `icon` TEXT, `jsonHome` TEXT, PRIMARY KEY(`home_id`))");
        // Keyed by room_id plus device_id, so a device appears once per room. The room and device
        // JSON are stored next to the ids in the same row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JoinRoomDeviceInfo` (`uid` TEXT, `room_id` TEXT, `home_id` TEXT, `device_id` TEXT, `jsonRoom` TEXT, `jsonDevice` TEXT, `did` TEXT, `deviceType` TEXT, PRIMARY KEY(`room_id`, `device_id`))");
        // Uses a three-part key of home_id, room_id and device_id. Each row repeats home fields
        // such as home_name, image and icon beside the room and device JSON.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JoinHomeDeviceInfo` (`uid` TEXT, `home_id` TEXT, `home_name` TEXT, `room_id` TEXT, `device_id` TEXT, `jsonRoom` TEXT, `jsonDevice` TEXT, `jsonHome` TEXT, `image` TEXT, `icon` TEXT, `did` TEXT, `deviceType` TEXT, PRIMARY KEY(`home_id`, `room_id`, `device_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomDeviceRelative` (`uid` TEXT, `room_id` TEXT, `device_id` TEXT, PRIMARY KEY(`room_id`, `device_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SceneInfo` (`uid` TEXT, `id` TEXT, `jsonSting` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds the schema identity hash. The fixed id 42 in the INSERT OR
        // REPLACE below keeps the table to a single row, which is overwritten each time the tables
        // are created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored value is the same string passed to RoomOpenHelper at the end of this method.
        // The helper compares the two when the database is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0359c1b06c64486788f57d62ecb36ecb\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the nine entity tables, in the order they were created, and leaves
        // room_master_table in place. No foreign keys are declared, so the drop order cannot make
        // a statement fail.
        _db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceStateInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `Device`");
        _db.execSQL("DROP TABLE IF EXISTS `Room`");
        _db.execSQL("DROP TABLE IF EXISTS `Home`");
        _db.execSQL("DROP TABLE IF EXISTS `JoinRoomDeviceInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `JoinHomeDeviceInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `RoomDeviceRelative`");
        _db.execSQL("DROP TABLE IF EXISTS `SceneInfo`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is checked for null before the loop. The size is read once, so each
        // registered callback gets onCreate in list order, after the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first, so the database object refers to this open connection before
        // tracking starts or callbacks run.
        mDatabase = _db;
        // Tracking is initialised on this connection before the callbacks below, so it is already
        // in place when they receive the database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // For each table, an expected TableInfo is built from the name, the columns and an empty
        // foreign-key set. It is then compared with TableInfo.read of the live table. The first
        // mismatch throws, so later tables are not checked. Each map's capacity equals that
        // table's column count.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(5);
        // The Column arguments are name, declared type, not-null flag, and 1-based position in the
        // primary key, where 0 means not a key column. Here uid is 1 because UserInfo's key is uid
        // alone.
        _columnsUserInfo.put("uid", new TableInfo.Column("uid", "TEXT", false, 1));
        _columnsUserInfo.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsUserInfo.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsUserInfo.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsUserInfo.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoUserInfo = new TableInfo("UserInfo", _columnsUserInfo, _foreignKeysUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "UserInfo");
        // The comparison covers the name, columns and foreign keys. The message prints both the
        // expected and the found info, so an extra, missing or retyped column shows up side by
        // side.
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          throw new IllegalStateException("Migration didn't properly handle UserInfo(com.iflytek.morfeiclientsdk.local.entity.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceStateInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsDeviceStateInfo.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        // did is 1 and attribute is 2, the order they take in PRIMARY KEY(did, attribute).
        // Swapping them would make the check fail against a table made by createAllTables.
        _columnsDeviceStateInfo.put("did", new TableInfo.Column("did", "TEXT", false, 1));
        _columnsDeviceStateInfo.put("attribute", new TableInfo.Column("attribute", "TEXT", false, 2));
        _columnsDeviceStateInfo.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceStateInfo = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoDeviceStateInfo = new TableInfo("DeviceStateInfo", _columnsDeviceStateInfo, _foreignKeysDeviceStateInfo);
        final TableInfo _existingDeviceStateInfo = TableInfo.read(_db, "DeviceStateInfo");
        if (! _infoDeviceStateInfo.equals(_existingDeviceStateInfo)) {
          throw new IllegalStateException("Migration didn't properly handle DeviceStateInfo(com.iflytek.morfeiclientsdk.local.entity.DeviceStateInfo).\n"
                  + " Expected:\n" + _infoDeviceStateInfo + "\n"
                  + " Found:\n" + _existingDeviceStateInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(4);
        _columnsDevice.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        _columnsDevice.put("did", new TableInfo.Column("did", "TEXT", false, 1));
        _columnsDevice.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0));
        _columnsDevice.put("jsonDevice", new TableInfo.Column("jsonDevice", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoDevice = new TableInfo("Device", _columnsDevice, _foreignKeysDevice);
        final TableInfo _existingDevice = TableInfo.read(_db, "Device");
        if (! _infoDevice.equals(_existingDevice)) {
          throw new IllegalStateException("Migration didn't properly handle Device(com.iflytek.morfeiclientsdk.local.entity.Device).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsRoom = new HashMap<String, TableInfo.Column>(4);
        _columnsRoom.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        _columnsRoom.put("room_id", new TableInfo.Column("room_id", "TEXT", false, 1));
        _columnsRoom.put("home_id", new TableInfo.Column("home_id", "TEXT", false, 0));
        _columnsRoom.put("jsonRoom", new TableInfo.Column("jsonRoom", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoom = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoRoom = new TableInfo("Room", _columnsRoom, _foreignKeysRoom);
        final TableInfo _existingRoom = TableInfo.read(_db, "Room");
        if (! _infoRoom.equals(_existingRoom)) {
          throw new IllegalStateException("Migration didn't properly handle Room(com.iflytek.morfeiclientsdk.local.entity.Room).\n"
                  + " Expected:\n" + _infoRoom + "\n"
                  + " Found:\n" + _existingRoom);
        }
        final HashMap<String, TableInfo.Column> _columnsHome = new HashMap<String, TableInfo.Column>(6);
        _columnsHome.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        _columnsHome.put("home_id", new TableInfo.Column("home_id", "TEXT", false, 1));
        _columnsHome.put("home_name", new TableInfo.Column("home_name", "TEXT", false, 0));
        _columnsHome.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsHome.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsHome.put("jsonHome", new TableInfo.Column("jsonHome", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHome = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoHome = new TableInfo("Home", _columnsHome, _foreignKeysHome);
        final TableInfo _existingHome = TableInfo.read(_db, "Home");
        if (! _infoHome.equals(_existingHome)) {
          throw new IllegalStateException("Migration didn't properly handle Home(com.iflytek.morfeiclientsdk.local.entity.Home).\n"
                  + " Expected:\n" + _infoHome + "\n"
                  + " Found:\n" + _existingHome);
        }
        final HashMap<String, TableInfo.Column> _columnsJoinRoomDeviceInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsJoinRoomDeviceInfo.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        _columnsJoinRoomDeviceInfo.put("room_id", new TableInfo.Column("room_id", "TEXT", false, 1));
        _columnsJoinRoomDeviceInfo.put("home_id", new TableInfo.Column("home_id", "TEXT", false, 0));
        _columnsJoinRoomDeviceInfo.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 2));
        _columnsJoinRoomDeviceInfo.put("jsonRoom", new TableInfo.Column("jsonRoom", "TEXT", false, 0));
        _columnsJoinRoomDeviceInfo.put("jsonDevice", new TableInfo.Column("jsonDevice", "TEXT", false, 0));
        _columnsJoinRoomDeviceInfo.put("did", new TableInfo.Column("did", "TEXT", false, 0));
        _columnsJoinRoomDeviceInfo.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJoinRoomDeviceInfo = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoJoinRoomDeviceInfo = new TableInfo("JoinRoomDeviceInfo", _columnsJoinRoomDeviceInfo, _foreignKeysJoinRoomDeviceInfo);
        final TableInfo _existingJoinRoomDeviceInfo = TableInfo.read(_db, "JoinRoomDeviceInfo");
        if (! _infoJoinRoomDeviceInfo.equals(_existingJoinRoomDeviceInfo)) {
          throw new IllegalStateException("Migration didn't properly handle JoinRoomDeviceInfo(com.iflytek.morfeiclientsdk.local.entity.JoinRoomDeviceInfo).\n"
                  + " Expected:\n" + _infoJoinRoomDeviceInfo + "\n"
                  + " Found:\n" + _existingJoinRoomDeviceInfo);
        }
        // Capacity 12 matches the twelve columns. The key positions 1, 2 and 3 follow home_id,
        // room_id and device_id, as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsJoinHomeDeviceInfo = new HashMap<String, TableInfo.Column>(12);
        _columnsJoinHomeDeviceInfo.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        _columnsJoinHomeDeviceInfo.put("home_id", new TableInfo.Column("home_id", "TEXT", false, 1));
        _columnsJoinHomeDeviceInfo.put("home_name", new TableInfo.Column("home_name", "TEXT", false, 0));
        _columnsJoinHomeDeviceInfo.put("room_id", new TableInfo.Column("room_id", "TEXT", false, 2));
        _columnsJoinHomeDeviceInfo.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 3));
        _columnsJoinHomeDeviceInfo.put("jsonRoom", new TableInfo.Column("jsonRoom", "TEXT", false, 0));
        _columnsJoinHomeDeviceInfo.put("jsonDevice", new TableInfo.Column("jsonDevice", "TEXT", false, 0));
        _columnsJoinHomeDeviceInfo.put("jsonHome", new TableInfo.Column("jsonHome", "TEXT", false, 0));
        _columnsJoinHomeDeviceInfo.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsJoinHomeDeviceInfo.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsJoinHomeDeviceInfo.put("did", new TableInfo.Column("did", "TEXT", false, 0));
        _columnsJoinHomeDeviceInfo.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJoinHomeDeviceInfo = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoJoinHomeDeviceInfo = new TableInfo("JoinHomeDeviceInfo", _columnsJoinHomeDeviceInfo, _foreignKeysJoinHomeDeviceInfo);
        final TableInfo _existingJoinHomeDeviceInfo = TableInfo.read(_db, "JoinHomeDeviceInfo");
        if (! _infoJoinHomeDeviceInfo.equals(_existingJoinHomeDeviceInfo)) {
          throw new IllegalStateException("Migration didn't properly handle JoinHomeDeviceInfo(com.iflytek.morfeiclientsdk.local.entity.JoinHomeDeviceInfo).\n"
                  + " Expected:\n" + _infoJoinHomeDeviceInfo + "\n"
                  + " Found:\n" + _existingJoinHomeDeviceInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsRoomDeviceRelative = new HashMap<String, TableInfo.Column>(3);
        _columnsRoomDeviceRelative.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        _columnsRoomDeviceRelative.put("room_id", new TableInfo.Column("room_id", "TEXT", false, 1));
        _columnsRoomDeviceRelative.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomDeviceRelative = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoRoomDeviceRelative = new TableInfo("RoomDeviceRelative", _columnsRoomDeviceRelative, _foreignKeysRoomDeviceRelative);
        final TableInfo _existingRoomDeviceRelative = TableInfo.read(_db, "RoomDeviceRelative");
        if (! _infoRoomDeviceRelative.equals(_existingRoomDeviceRelative)) {
          throw new IllegalStateException("Migration didn't properly handle RoomDeviceRelative(com.iflytek.morfeiclientsdk.local.entity.RoomDeviceRelative).\n"
                  + " Expected:\n" + _infoRoomDeviceRelative + "\n"
                  + " Found:\n" + _existingRoomDeviceRelative);
        }
        final HashMap<String, TableInfo.Column> _columnsSceneInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsSceneInfo.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        _columnsSceneInfo.put("id", new TableInfo.Column("id", "TEXT", false, 1));
        // The column name jsonSting must match the CREATE statement exactly, because
        // TableInfo.read reports the live column name.
        _columnsSceneInfo.put("jsonSting", new TableInfo.Column("jsonSting", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSceneInfo = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoSceneInfo = new TableInfo("SceneInfo", _columnsSceneInfo, _foreignKeysSceneInfo);
        final TableInfo _existingSceneInfo = TableInfo.read(_db, "SceneInfo");
        if (! _infoSceneInfo.equals(_existingSceneInfo)) {
          throw new IllegalStateException("Migration didn't properly handle SceneInfo(com.iflytek.morfeiclientsdk.local.entity.SceneInfo).\n"
                  + " Expected:\n" + _infoSceneInfo + "\n"
                  + " Found:\n" + _existingSceneInfo);
        }
      }
    }, "0359c1b06c64486788f57d62ecb36ecb");
    // The configuration takes the context and file name from Room's configuration and makes
    // _openHelper its callback. As a result, SQLite's create, upgrade and open events reach the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The helper itself comes from the factory set in the configuration. This method returns it
    // without opening the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the same nine table names as createAllTables. Writes to a table left off this list
    // would not reach the observers watching it.
    return new InvalidationTracker(this, "UserInfo","DeviceStateInfo","Device","Room","Home","JoinRoomDeviceInfo","JoinHomeDeviceInfo","RoomDeviceRelative","SceneInfo");
  }
}
