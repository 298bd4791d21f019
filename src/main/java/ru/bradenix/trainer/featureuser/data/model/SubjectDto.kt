/*
 * Pairs a subject's numeric id with its name.
 */
package ru.bradenix.trainer.featureuser.data.model

data class SubjectDto(
    val id: Int,
    val name: String
)
