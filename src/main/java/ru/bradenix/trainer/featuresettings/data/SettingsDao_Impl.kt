/*
 * Implements SettingsDao on a RoomDatabase by storing one settings row in SettingsEntity. Writes
 * run inside explicit transactions through CoroutinesRoom.execute. One write is an upsert adapter
 * and the other is a shared DELETE statement. Reads select the row with id 0 and map it with
 * readSettings. getSettingsSynchronized reads it once, and getSettings returns a Flow that runs
 * the query again whenever SettingsEntity changes.
 */
package ru.bradenix.trainer.featuresettings.data

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** Written the way room-compiler generates a DAO (no annotation processing in this build). */
public class SettingsDao_Impl(private val __db: RoomDatabase) : SettingsDao {
  /**
   * INSERT OR REPLACE replaces any row that has the same id, so saving an existing settings entity
   * overwrites it instead of failing.
   */
  private val __insertionAdapterOfSettingsEntity = object : EntityInsertionAdapter<SettingsEntity>(__db) {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `SettingsEntity` (`id`,`nightMode`,`isOnboardingCompleted`,`isRedirectedToTelegram`,`showOprosTooltip`,`isRedirectsClicked`,`isFreeLessonSent`) VALUES (?,?,?,?,?,?,?)"

    // Bind indices 1 to 7 must follow the column order in the query above. Booleans are stored as
    // 1 or 0.
    protected override fun bind(statement: SupportSQLiteStatement, entity: SettingsEntity) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.nightMode.toLong())
      statement.bindLong(3, if (entity.isOnboardingCompleted) 1L else 0L)
      statement.bindLong(4, if (entity.isRedirectedToTelegram) 1L else 0L)
      // showOprosTooltip is nullable. Null binds SQL NULL, true binds 1 and false binds 0, so "not
      // set" stays distinct from false.
      entity.showOprosTooltip?.let { statement.bindLong(5, if (it) 1L else 0L) } ?: statement.bindNull(5)
      statement.bindLong(6, if (entity.isRedirectsClicked) 1L else 0L)
      statement.bindLong(7, if (entity.isFreeLessonSent) 1L else 0L)
    }
  }

  private val __preparedStmtOfClearSettings = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM SettingsEntity"
  }

  public override suspend fun updateSettings(settingsEntity: SettingsEntity): Unit =
      CoroutinesRoom.execute(__db, true, Callable {
    __db.beginTransaction()
    try {
      __insertionAdapterOfSettingsEntity.insert(settingsEntity)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun clearSettings(): Unit = CoroutinesRoom.execute(__db, true, Callable {
    // The statement is released in the outer finally, so it is returned even when the transaction
    // throws.
    val _stmt = __preparedStmtOfClearSettings.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfClearSettings.release(_stmt)
    }
  })

  public override fun getSettings(): Flow<SettingsEntity?> {
    // The query is fixed to id 0, so a row saved under any other id is never read back.
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM SettingsEntity WHERE id = 0", 0)
    // The table name list tells the Flow which table's changes trigger a new query.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("SettingsEntity"), object : Callable<SettingsEntity?> {
      public override fun call(): SettingsEntity? = query(__db, _statement, false, null).use(::readSettings)

      // Every emission reuses the same statement, so it is released only when the Callable itself
      // is finalized.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun getSettingsSynchronized(): SettingsEntity? {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM SettingsEntity WHERE id = 0", 0)
    // The cancellation signal lets cancelling the coroutine also cancel the running query.
    val _cancellationSignal = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable {
      try {
        query(__db, _statement, false, null).use(::readSettings)
      } finally {
        _statement.release()
      }
    })
  }

  /**
   * Returns null when the table has no matching row. Columns are looked up by name, so their order
   * in the table doesn't matter. A missing column throws.
   */
  private fun readSettings(_cursor: Cursor): SettingsEntity? {
    if (!_cursor.moveToFirst()) return null
    fun col(name: String) = _cursor.getColumnIndexOrThrow(name)
    return SettingsEntity(
        _cursor.getInt(col("id")),
        _cursor.getInt(col("nightMode")),
        _cursor.getInt(col("isOnboardingCompleted")) != 0,
        _cursor.getInt(col("isRedirectedToTelegram")) != 0,
        col("showOprosTooltip").let { if (_cursor.isNull(it)) null else _cursor.getInt(it) != 0 },
        _cursor.getInt(col("isRedirectsClicked")) != 0,
        _cursor.getInt(col("isFreeLessonSent")) != 0,
    )
  }

  /**
   * The DAO declares no type converters. Every column maps straight to an Int or a Boolean.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
