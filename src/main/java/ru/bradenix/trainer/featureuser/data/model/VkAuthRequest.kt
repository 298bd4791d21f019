/*
 * VK auth request body; every field is nullable and defaults to null.
 */
package ru.bradenix.trainer.featureuser.data.model

data class VkAuthRequest(
    val code: String? = null,
    val redirect_uri: String? = null,
    val access_token: String? = null,
    val user_id: Long? = null,
    val email: String? = null,
    val phone_number: String? = null
)
