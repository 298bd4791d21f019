/*
 * Holds a city together with a numeric id and a name.
 */
package ru.bradenix.trainer.featureuser.data.model

data class WantToEnterDto(
    val city: CityDto,
    val id: Int,
    val name: String
)
