/*
 * Bundles phone, uid and code; Gson serializes phone under the key phone_number.
 */
package ru.bradenix.trainer.featureuser.data.model

import com.google.gson.annotations.SerializedName

data class OtpRequest(
    @SerializedName("phone_number")
    val phone: String,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("code")
    val code: String,
)
