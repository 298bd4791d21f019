/*
 * Implements UserDao against the Room runtime. cacheUser binds a UserEntity into an INSERT OR
 * REPLACE, and clearUser runs one shared DELETE; both run inside a transaction. getUser and
 * getUserSynchronized run the same single-row SELECT, the first as a Flow that Room re-runs on
 * table changes, the second once, and both build the entity with readUser.
 */
package ru.bradenix.trainer.featureuser.data.local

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
public class UserDao_Impl(private val __db: RoomDatabase) : UserDao {
  /**
   * The placeholder order in this INSERT must match the bind indices below, from 1 id to 7
   * isBoughtCourses.
   */
  private val __insertionAdapterOfUserEntity = object : EntityInsertionAdapter<UserEntity>(__db) {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `UserEntity` (`id`,`firstName`,`lastName`,`token`,`avatar`,`isActive`,`isBoughtCourses`) VALUES (?,?,?,?,?,?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: UserEntity) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindString(2, entity.firstName)
      statement.bindString(3, entity.lastName)
      statement.bindString(4, entity.token)
      // A null avatar is written as SQL NULL, and readUser turns it back into null.
      entity.avatar?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
      statement.bindLong(6, if (entity.isActive) 1L else 0L)
      statement.bindLong(7, if (entity.isBoughtCourses) 1L else 0L)
    }
  }

  /**
   * One compiled DELETE is shared across calls, so every acquire needs a matching release.
   */
  private val __preparedStmtOfClearUser = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM UserEntity"
  }

  public override suspend fun cacheUser(user: UserEntity): Unit = CoroutinesRoom.execute(__db, true, Callable {
    // OR REPLACE works on the primary key id: an id already stored has its row overwritten, while
    // another id adds a second row.
    __db.beginTransaction()
    try {
      __insertionAdapterOfUserEntity.insert(user)
      __db.setTransactionSuccessful()
    } finally {
      // Ending without setTransactionSuccessful rolls the insert back, so a throwing insert leaves
      // the old row.
      __db.endTransaction()
    }
  })

  public override suspend fun clearUser(): Unit = CoroutinesRoom.execute(__db, true, Callable {
    // The statement is taken before the transaction and released in the outer finally, so it is
    // returned even when the delete throws.
    val _stmt = __preparedStmtOfClearUser.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfClearUser.release(_stmt)
    }
  })

  public override fun getUser(): Flow<UserEntity?> {
    // One query object serves every re-run of this Flow, so it is released only on finalize,
    // unlike getUserSynchronized, which releases after its single run.
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserEntity LIMIT 1", 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("UserEntity"), object : Callable<UserEntity?> {
      public override fun call(): UserEntity? = query(__db, _statement, false, null).use(::readUser)

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun getUserSynchronized(): UserEntity? {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserEntity LIMIT 1", 0)
    val _cancellationSignal = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable {
      try {
        query(__db, _statement, false, null).use(::readUser)
      } finally {
        _statement.release()
      }
    })
  }

  private fun readUser(_cursor: Cursor): UserEntity? {
    // Only the first row is read, and an empty result gives null.
    if (!_cursor.moveToFirst()) return null
    // Columns are found by name, so their order in SELECT * does not matter; a missing one throws
    // IllegalArgumentException.
    fun col(name: String) = _cursor.getColumnIndexOrThrow(name)
    return UserEntity(
        _cursor.getInt(col("id")),
        _cursor.getString(col("firstName")),
        _cursor.getString(col("lastName")),
        _cursor.getString(col("token")),
        col("avatar").let { if (_cursor.isNull(it)) null else _cursor.getString(it) },
        _cursor.getInt(col("isActive")) != 0,
        _cursor.getInt(col("isBoughtCourses")) != 0,
    )
  }
}
