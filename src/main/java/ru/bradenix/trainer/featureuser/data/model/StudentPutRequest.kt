/*
 * Carries only first_name and last_name, the sole values this request holds.
 */
package ru.bradenix.trainer.featureuser.data.model

data class StudentPutRequest(
    val first_name: String,
    val last_name: String
)
