/*
 * Immutable value pairing an id with a number, compared field by field.
 */
package ru.bradenix.trainer.coredomain

data class TaskNumberModel(
    val id: Int,
    val number: Int,
)
