/*
 * Subscription info record with an active flag, an optional end date, and a tariff type.
 */
package ru.bradenix.trainer.featureuser.data.model

data class UserInfoDto2(
    val is_have_subs: Boolean,
    val subs_end_date: String?,
    val tariff_type_id: Int
)
