/*
 * Converts both subscription DTOs into the one domain SubscriptionInfo; a missing end date becomes
 * an empty string.
 */
@file:JvmName("SubscriptionInfoDtoKt")

package ru.bradenix.trainer.featureuser.data.model

import ru.bradenix.trainer.featureuser.domain.model.SubscriptionInfo

fun SubscriptionInfoDto.asDomain() = SubscriptionInfo(
    end_date ?: "",
    id,
    is_active
)

fun CourseSubscriptionInfoDto.asDomain() = SubscriptionInfo(
    end_at_subs ?: "",
    id,
    is_active
)
