/*
 * Converts the account DTO into the domain model; each social link is the first entry containing
 * "t.me", "vk" or "youtube", otherwise null.
 */
@file:JvmName("EgeTokAccountInfoDtoKt")

package ru.bradenix.trainer.feature_egetokaccount.data

import ru.bradenix.trainer.feature_egetokaccount.domain.EgeTokAccountInfo
import ru.bradenix.trainer.feature_egetokaccount.domain.Tiktok

fun EgeTokAccountInfoDto.asDomain(): EgeTokAccountInfo {
    // Matching is by plain substring, so one link containing both "vk" and "youtube" fills both
    // fields.
    return EgeTokAccountInfo(
        avatar = avatar,
        name = name,
        description = description,
        tgLink = links.find { it.contains("t.me") },
        vkLink = links.find { it.contains("vk") },
        youtubeLink = links.find { it.contains("youtube") },
        tiktoks = tiktoks.map { Tiktok(it.count_views, it.id, it.video) },
        id = id
    )
}
