/*
 * Pairs a group's numeric id with its name.
 */
package ru.bradenix.trainer.featureuser.data.model

data class GroupDto(
    val id: Int,
    val name: String
)
