/*
 * Holds a student's name, surname, integer id and an avatar string that may be null.
 */
package ru.bradenix.trainer.featuretrain.domain.model

data class Student(
    val name: String,
    val surname: String,
    val avatar: String?,
    val id: Int,
)
