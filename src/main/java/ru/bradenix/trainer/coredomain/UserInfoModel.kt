/*
 * Immutable user record; avatar may be null, and lastTrained stays a raw string.
 */
package ru.bradenix.trainer.coredomain

data class UserInfoModel(
    val id: Int,
    val avatar: String?,
    val name: String,
    val surname: String,
    val lastTrained: String,
)
