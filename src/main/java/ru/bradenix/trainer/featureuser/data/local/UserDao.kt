/*
 * Room queries for the cached user row: read it as a live Flow or once, replace it by id, or
 * delete every row.
 */
package ru.bradenix.trainer.featureuser.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    @Query("SELECT * FROM UserEntity LIMIT 1")
    fun getUser(): Flow<UserEntity?>

    /**
     * The same SELECT run once, giving null on an empty table.
     */
    @Query("SELECT * FROM UserEntity LIMIT 1")
    suspend fun getUserSynchronized(): UserEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun cacheUser(user: UserEntity)

    @Query("DELETE FROM UserEntity")
    suspend fun clearUser()
}
