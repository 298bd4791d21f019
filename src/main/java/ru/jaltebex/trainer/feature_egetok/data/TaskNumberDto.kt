/*
 * Pairs a task number's id with its numeric value, as nested inside a tok.
 */
package ru.jaltebex.trainer.feature_egetok.data

import androidx.annotation.Keep

@Keep
data class TaskNumberDto(
    val id: Int,
    val value: Int
)
