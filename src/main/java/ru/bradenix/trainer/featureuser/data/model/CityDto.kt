/*
 * Holds a city's numeric id and name along with its nested SubjectDto.
 */
package ru.bradenix.trainer.featureuser.data.model

data class CityDto(
    val id: Int,
    val name: String,
    val subject: SubjectDto
)
