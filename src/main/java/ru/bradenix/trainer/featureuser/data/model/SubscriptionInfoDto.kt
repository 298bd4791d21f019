/*
 * Subscription status with a nullable end_date, an id and an is_active flag.
 */
package ru.bradenix.trainer.featureuser.data.model

data class SubscriptionInfoDto(
    val end_date: String?,
    val id: Int,
    val is_active: Boolean
)
