/*
 * Carries one uid string as an immutable data-class value.
 */
package ru.bradenix.trainer.featureuser.data.model

data class OtpDto(
    val uid: String
)
