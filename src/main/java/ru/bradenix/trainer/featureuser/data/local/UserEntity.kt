/*
 * Maps the cached user row to the domain User and back; the trial start date is kept outside this
 * table.
 */
package ru.bradenix.trainer.featureuser.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.bradenix.trainer.featureuser.domain.model.User

/** The one cached signed-in user, with its token; isActive is the premium flag. */
@Entity
data class UserEntity(
    @PrimaryKey val id: Int,
    val firstName: String,
    val lastName: String,
    val token: String,
    val avatar: String?,
    val isActive: Boolean,
    val isBoughtCourses: Boolean,
)

/**
 * isPremium is stored in the isActive column.
 */
fun User.asDatabaseEntity() = UserEntity(id, firstName, lastName, token, avatar, isPremium, isBoughtCourses)

/**
 * trialStartDate is not in the row, so the caller supplies it.
 */
fun UserEntity.asDomain(trialStartDate: Long) =
    User(firstName, lastName, token, id, avatar, isActive, trialStartDate, isBoughtCourses)
