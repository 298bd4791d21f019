package ru.bradenix.trainer.featuretrain.data.model

/**
 * Carries no SerializedName keys, so property names themselves must match the expected field names.
 */
data class TrainCreationBody(
    val subject: Int,
    val type: String
)
