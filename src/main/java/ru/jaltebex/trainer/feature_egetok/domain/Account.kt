/*
 * Holds the id, name and optional avatar of the account attached to an EgeTok.
 */
package ru.jaltebex.trainer.feature_egetok.domain

data class Account(
    val id: Int,
    val name: String,
    val avatar: String?,
)
