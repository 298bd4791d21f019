/*
 * Received user record with profile fields, subscription and trial flags, and a token; city and
 * educont_info may be null.
 */
package ru.bradenix.trainer.featureuser.data.model

data class UserDto(
    val avatar: String,
    val city: CityDto?,
    val educont_info: EducontInfoDto?,
    val first_name: String,
    val groups: List<GroupDto>,
    val is_have_subs: Boolean,
    val is_new: Boolean,
    val is_trial_now: Boolean,
    val is_used_trial: Boolean,
    val last_name: String,
    val token: String,
    val user_id: Int
)
