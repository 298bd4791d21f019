package ru.bradenix.trainer.featuretrain.data.model

/**
 * Carries no b_2 keys, so property names themselves must match the expected field names.
 */
data class TrainCreationBody(
    val subject: Int,
    val type: String
)
