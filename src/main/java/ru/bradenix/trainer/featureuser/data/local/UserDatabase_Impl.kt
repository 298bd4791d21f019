/*
 * Wires UserDatabase to SQLite through Room. createOpenHelper gives RoomOpenHelper a delegate that
 * creates, drops, opens and checks the single UserEntity table. The invalidation tracker watches
 * that table so the DAO's Flow re-runs, and getUserDao hands out one lazy UserDao_Impl. The schema
 * appears in the CREATE statement, the validation columns and UserDao_Impl's SQL, and all three
 * must agree.
 */
package ru.bradenix.trainer.featureuser.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** Written the way room-compiler generates a database (no annotation processing in this build). */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class UserDatabase_Impl : UserDatabase() {
  /**
   * Created on the first getUserDao call, and every later call gets the same instance.
   */
  private val _userDao: Lazy<UserDao> = lazy { UserDao_Impl(this) }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
      config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration(config.context, config.name,
      RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
        // Delegate(1) is the schema version, matching version = 1 on UserDatabase.
        public override fun createAllTables(db: SupportSQLiteDatabase) {
          db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `token` TEXT NOT NULL, `avatar` TEXT, `isActive` INTEGER NOT NULL, `isBoughtCourses` INTEGER NOT NULL, PRIMARY KEY(`id`))")
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
          // This hash must equal the two passed to RoomOpenHelper below, because Room compares the
          // stored value with them when opening.
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0be775ab0091f4d40b0f7b37d92b7bf5')")
        }

        // Used when Room recreates the database destructively; registered callbacks are told after
        // the drop.
        public override fun dropAllTables(db: SupportSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `UserEntity`")
          mCallbacks?.forEach { it.onDestructiveMigration(db) }
        }

        public override fun onCreate(db: SupportSQLiteDatabase) {
          mCallbacks?.forEach { it.onCreate(db) }
        }

        // Stores the open connection, then starts table-change tracking on it before the callbacks
        // run.
        public override fun onOpen(db: SupportSQLiteDatabase) {
          mDatabase = db
          internalInitInvalidationTracker(db)
          mCallbacks?.forEach { it.onOpen(db) }
        }

        // Builds the expected table and compares it with what SQLite reports; notNull is false
        // only for avatar, and pk 1 marks id as the key.
        public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
          val _columns = HashMap<String, TableInfo.Column>(7)
          fun column(name: String, type: String, notNull: Boolean, pk: Int) =
              _columns.put(name, TableInfo.Column(name, type, notNull, pk, null, TableInfo.CREATED_FROM_ENTITY))
          column("id", "INTEGER", true, 1)
          column("firstName", "TEXT", true, 0)
          column("lastName", "TEXT", true, 0)
          column("token", "TEXT", true, 0)
          column("avatar", "TEXT", false, 0)
          column("isActive", "INTEGER", true, 0)
          column("isBoughtCourses", "INTEGER", true, 0)
          // Expects no foreign keys and no indices on the table.
          val _info = TableInfo("UserEntity", _columns, HashSet(0), HashSet(0))
          val _existing = TableInfo.read(db, "UserEntity")
          // Any difference fails the open with this message, which prints both tables.
          if (_info != _existing) {
            return RoomOpenHelper.ValidationResult(false,
                "UserEntity(ru.bradenix.trainer.featureuser.data.local.UserEntity).\n Expected:\n$_info\n Found:\n$_existing")
          }
          return RoomOpenHelper.ValidationResult(true, null)
        }
      }, "0be775ab0091f4d40b0f7b37d92b7bf5", "0be775ab0091f4d40b0f7b37d92b7bf5")))

  protected override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, HashMap(0), HashMap(0), "UserEntity")

  /**
   * Must run off the main thread. Rows are deleted in a transaction. After it ends, a full WAL
   * checkpoint runs, and then a VACUUM only when no outer transaction is open, since VACUUM cannot
   * run inside one.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `UserEntity`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) _db.execSQL("VACUUM")
    }
  }

  public override fun getUserDao(): UserDao = _userDao.value
}
