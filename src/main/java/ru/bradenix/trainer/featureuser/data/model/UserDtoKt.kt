/*
 * Maps a UserDto to a domain User, deriving course status from optional subscription info.
 */
@file:JvmName("UserDtoKt")

package ru.bradenix.trainer.featureuser.data.model

import java.util.Date

import ru.bradenix.trainer.coredomain.date.DateFormat
import ru.bradenix.trainer.featureuser.domain.model.User

fun UserDto.asDomain(
    isPremium: Boolean,
    trialStartDate: Long,
    courseSubscriptionInfoDto: CourseSubscriptionInfoDto?
): User {

    val date = courseSubscriptionInfoDto?.end_at_subs ?: ""
    // Elvis binds tighter than && and >=, so isBoughtCourses needs is_active and a parsed end time
    // (0 if unparsed) not before now; null info gives false without parsing.
    return User(
        firstName = first_name,
        lastName = last_name,
        token = token,
        id = user_id,
        avatar = avatar,
        isPremium = isPremium,
        trialStartDate = trialStartDate,
        isBoughtCourses = (courseSubscriptionInfoDto?.is_active ?: false &&
                DateFormat.getFormattedDate("yyyy-MM-dd", date)?.time ?: 0L >= Date().time)
    )
}
