/*
 * Holds three string properties named additionalProp1 through additionalProp3.
 */
package ru.bradenix.trainer.featureuser.data.model

data class EducontInfoDto(
    val additionalProp1: String,
    val additionalProp2: String,
    val additionalProp3: String
)
