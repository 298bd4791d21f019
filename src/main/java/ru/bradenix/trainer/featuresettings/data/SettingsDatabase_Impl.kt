/*
 * Implements the settings database on SQLite by building an open helper that creates, validates
 * and migrates the SettingsEntity table, and by handing out one lazily created DAO. On a fresh
 * file the helper creates the tables; on an older version it applies the auto-migrations listed
 * below. In both cases it then checks the live table against the expected columns. Registered
 * callbacks are forwarded on create, open and destructive migration, and the invalidation tracker
 * watches the one table so observing queries refresh after writes.
 */
package ru.bradenix.trainer.featuresettings.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SettingsDatabase_Impl : SettingsDatabase() {
  /**
   * The DAO is built on the first getSettingsDao call and then reused, so all callers share one
   * DAO bound to this database.
   */
  private val _settingsDao: Lazy<SettingsDao> = lazy {
    SettingsDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
      config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration(config.context,
      config.name,
      androidx.room.RoomOpenHelper(config, object : androidx.room.RoomOpenHelper.Delegate(4) {
        public override fun createAllTables(db: SupportSQLiteDatabase) {
          // Booleans are stored as INTEGER, and the DEFAULT clauses mirror the entity's
          // @ColumnInfo defaults. Only showOprosTooltip may be NULL.
          db.execSQL("CREATE TABLE IF NOT EXISTS `SettingsEntity` (`id` INTEGER NOT NULL, `nightMode` INTEGER NOT NULL, `isOnboardingCompleted` INTEGER NOT NULL DEFAULT false, `isRedirectedToTelegram` INTEGER NOT NULL DEFAULT false, `showOprosTooltip` INTEGER, `isRedirectsClicked` INTEGER NOT NULL DEFAULT false, `isFreeLessonSent` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))")
          // room_master_table keeps one row with the identity hash, so a later open can tell
          // whether the on-disk schema matches this code.
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8122cc23aa89a5549717ceaf8bc7f0f4')")
        }

        // Runs on destructive migration: the table is dropped, then every registered callback
        // receives onDestructiveMigration.
        public override fun dropAllTables(db: SupportSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `SettingsEntity`")
          val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
          if (_callbacks != null) {
            for (_callback: RoomDatabase.Callback in _callbacks) {
              _callback.onDestructiveMigration(db)
            }
          }
        }

        public override fun onCreate(db: SupportSQLiteDatabase) {
          val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
          if (_callbacks != null) {
            for (_callback: RoomDatabase.Callback in _callbacks) {
              _callback.onCreate(db)
            }
          }
        }

        // Stores the opened connection and starts invalidation tracking on it before any
        // callback's onOpen runs.
        public override fun onOpen(db: SupportSQLiteDatabase) {
          mDatabase = db
          internalInitInvalidationTracker(db)
          val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
          if (_callbacks != null) {
            for (_callback: RoomDatabase.Callback in _callbacks) {
              _callback.onOpen(db)
            }
          }
        }

        // Drops any FTS content-sync triggers before migrations run, although this schema declares
        // no FTS tables.
        public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
          dropFtsSyncTriggers(db)
        }

        public override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
        }

        // Rebuilds the expected shape of SettingsEntity and compares it with what SQLite reports.
        // On a mismatch it returns an invalid result carrying both descriptions, and the open then
        // fails instead of running against the wrong table.
        public override fun onValidateSchema(db: SupportSQLiteDatabase):
            RoomOpenHelper.ValidationResult {
          val _columnsSettingsEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
          // The arguments are name, type, notNull, primary-key position (1 for id, 0 for every
          // other column), default value and origin.
          _columnsSettingsEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
              TableInfo.CREATED_FROM_ENTITY))
          _columnsSettingsEntity.put("nightMode", TableInfo.Column("nightMode", "INTEGER", true, 0,
              null, TableInfo.CREATED_FROM_ENTITY))
          // The expected default "false" must agree with the DEFAULT clause in the CREATE
          // statement, or validation fails.
          _columnsSettingsEntity.put("isOnboardingCompleted",
              TableInfo.Column("isOnboardingCompleted", "INTEGER", true, 0, "false",
              TableInfo.CREATED_FROM_ENTITY))
          _columnsSettingsEntity.put("isRedirectedToTelegram",
              TableInfo.Column("isRedirectedToTelegram", "INTEGER", true, 0, "false",
              TableInfo.CREATED_FROM_ENTITY))
          // notNull is false only here, matching the nullable Boolean? field.
          _columnsSettingsEntity.put("showOprosTooltip",
              TableInfo.Column("showOprosTooltip", "INTEGER", false, 0, null,
              TableInfo.CREATED_FROM_ENTITY))
          _columnsSettingsEntity.put("isRedirectsClicked",
              TableInfo.Column("isRedirectsClicked", "INTEGER", true, 0, "false",
              TableInfo.CREATED_FROM_ENTITY))
          _columnsSettingsEntity.put("isFreeLessonSent",
              TableInfo.Column("isFreeLessonSent", "INTEGER", true, 0, "false",
              TableInfo.CREATED_FROM_ENTITY))
          val _foreignKeysSettingsEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
          val _indicesSettingsEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
          val _infoSettingsEntity: TableInfo = TableInfo("SettingsEntity", _columnsSettingsEntity,
              _foreignKeysSettingsEntity, _indicesSettingsEntity)
          val _existingSettingsEntity: TableInfo = read(db, "SettingsEntity")
          if (!_infoSettingsEntity.equals(_existingSettingsEntity)) {
            return RoomOpenHelper.ValidationResult(false, """
                |SettingsEntity(ru.bradenix.trainer.featuresettings.data.SettingsEntity).
                | Expected:
                |""".trimMargin() + _infoSettingsEntity + """
                |
                | Found:
                |""".trimMargin() + _existingSettingsEntity)
          }
          return RoomOpenHelper.ValidationResult(true, null)
        }
      }, "8122cc23aa89a5549717ceaf8bc7f0f4", "c3045f17a7ff901afc3ea7de8a548c9e")
      ))

  /**
   * There are no shadow or view tables, so only SettingsEntity is watched; a write to it
   * re-triggers observing queries.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "SettingsEntity")
  }

  /**
   * Must run off the main thread. The delete commits inside a transaction; then a full WAL
   * checkpoint and VACUUM reclaim the freed space.
   */
  public override fun clearAllTables(): Unit {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `SettingsEntity`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(SettingsDao::class.java, SettingsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty because none of the three migrations needs a spec.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // There is one migration per version step, so an install at version 1 reaches 4 through all
    // three.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(SettingsDatabase_AutoMigration_1_2_Impl())
    _autoMigrations.add(SettingsDatabase_AutoMigration_2_3_Impl())
    _autoMigrations.add(SettingsDatabase_AutoMigration_3_4_Impl())
    return _autoMigrations
  }

  public override fun getSettingsDao(): SettingsDao = _settingsDao.value
}
