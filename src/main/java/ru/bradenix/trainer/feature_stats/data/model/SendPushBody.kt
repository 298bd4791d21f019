/*
 * Holds a push message's title and text, with an optional user id.
 */
package ru.bradenix.trainer.feature_stats.data.model

internal data class SendPushBody(
    val title: String,
    val message: String,
    val user_id: Int?
)
