package ru.bradenix.trainer.featuretrain.data.model

/**
 * Has no SerializedName keys, so the snake_case names must stay as the wire names.
 */
data class ValidityDto(
    val content: String,
    val points: Int,
    val task: Int,
    val valid_option: Int
)
