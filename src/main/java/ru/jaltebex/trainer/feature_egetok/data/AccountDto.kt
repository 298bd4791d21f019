/*
 * Holds a user's id, name and avatar as nested inside toks and comments.
 */
package ru.jaltebex.trainer.feature_egetok.data

import androidx.annotation.Keep

@Keep
data class AccountDto(
    val avatar: String,
    val id: Int,
    val name: String
)
