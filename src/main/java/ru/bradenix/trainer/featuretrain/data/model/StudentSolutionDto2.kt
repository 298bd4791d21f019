/*
 * Reduced solution record holding only its creation time, id and text.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class StudentSolutionDto2(
    val created: String,
    val id: Int,
    val solution: String
)
