package ru.bradenix.trainer.featureuser.data.model

import q4.b_2

/**
 * Annotations set the wire keys, so phone goes out as phone_number.
 */
data class OtpRequest(
    @b_2("phone_number")
    val phone: String,
    @b_2("uid")
    val uid: String,
    @b_2("code")
    val code: String,
)
