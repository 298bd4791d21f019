/*
 * One video in the account response: view count, id and video string.
 */
package ru.bradenix.trainer.feature_egetokaccount.data

import androidx.annotation.Keep

@Keep
data class TiktokDto(
    val count_views: Int,
    val id: Int,
    val video: String
)
