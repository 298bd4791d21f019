package ru.bradenix.trainer.featuretrain.data.model

/**
 * Without SerializedName keys, the id property name must match the response field.
 */
data class TrainCreationDto(
    val id: Int
)
