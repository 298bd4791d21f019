/*
 * Holds one account's profile, its optional social links and a list of its videos.
 */
package ru.bradenix.trainer.feature_egetokaccount.domain

data class EgeTokAccountInfo(
    val avatar: String,
    val name: String,
    val description: String,
    val tgLink: String?,
    val vkLink: String?,
    val youtubeLink: String?,
    val tiktoks: List<Tiktok>,
    val id: Int,
)
