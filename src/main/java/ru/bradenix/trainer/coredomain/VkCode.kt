/*
 * Immutable result with access token and numeric id; phone and email may be null.
 */
package ru.bradenix.trainer.coredomain

data class VkCode(
    val accessToken: String,
    val vkId: Long,
    val phone: String?,
    val email: String?,
)
