/*
 * Carries a code together with a uid as one immutable request value.
 */
package ru.bradenix.trainer.featureuser.data.model

data class CheckAuthRequest(
    val code: String,
    val uid: String
)
