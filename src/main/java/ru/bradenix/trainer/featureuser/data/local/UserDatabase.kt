/*
 * Room database holding only UserEntity at schema version 1, with no exported schema.
 */
package ru.bradenix.trainer.featureuser.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [UserEntity::class], version = 1, exportSchema = false)
abstract class UserDatabase : RoomDatabase() {
    abstract fun getUserDao(): UserDao
}
