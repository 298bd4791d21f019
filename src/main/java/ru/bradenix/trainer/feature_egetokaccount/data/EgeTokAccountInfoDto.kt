/*
 * The account response as deserialized; @Keep shields the class from shrinking and renaming.
 */
package ru.bradenix.trainer.feature_egetokaccount.data

import androidx.annotation.Keep

@Keep
data class EgeTokAccountInfoDto(
    val avatar: String,
    val description: String,
    val links: List<String>,
    val name: String,
    val tiktoks: List<TiktokDto>,
    val id: Int
)
