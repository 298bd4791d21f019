/*
 * Pairs a subject's id with its name, as nested inside a tok.
 */
package ru.jaltebex.trainer.feature_egetok.data

import androidx.annotation.Keep

@Keep
data class SubjectDto(
    val id: Int,
    val name: String
)
