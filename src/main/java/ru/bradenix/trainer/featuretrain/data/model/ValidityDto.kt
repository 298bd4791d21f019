package ru.bradenix.trainer.featuretrain.data.model

/**
 * Has no b_2 keys, so the snake_case names must stay as the wire names.
 */
data class ValidityDto(
    val content: String,
    val points: Int,
    val task: Int,
    val valid_option: Int
)
