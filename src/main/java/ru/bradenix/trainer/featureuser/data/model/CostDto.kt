/*
 * Groups one priced item's id, name, description, flags, access date and two integer prices.
 */
package ru.bradenix.trainer.featureuser.data.model

data class CostDto(
    val access_until_date: String,
    val available_in_installments: Boolean,
    val description: String,
    val final: Boolean,
    val id: Int,
    val name: String,
    val price_light: Int,
    val price_pro: Int
)
