/*
 * Holds one explanation record: its id, rating, request and response texts, and integer task and
 * user ids.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class ExplanationDto(
    val id: Int,
    val rating: Int,
    val request: String,
    val response: String,
    val task: Int,
    val user: Int
)
