/*
 * User info record with a trial flag, an optional end date string, and an id.
 */
package ru.bradenix.trainer.featureuser.data.model

data class UserInfoDto(
    val is_trial: Boolean,
    val end_date: String?,
    val id: Int
)
