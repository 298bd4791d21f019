/*
 * Wraps one id; without SerializedName, its property name must match the response key.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class TrialTrainCreationDto(
    val id: Int
)
