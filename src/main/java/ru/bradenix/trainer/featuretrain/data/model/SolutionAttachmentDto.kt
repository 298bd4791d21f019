/*
 * Maps attachment JSON keys onto Kotlin names through Gson's SerializedName, so s3_get_url lands
 * in url and file_size in fileSize.
 */
package ru.bradenix.trainer.featuretrain.data.model

import com.google.gson.annotations.SerializedName

data class SolutionAttachmentDto(
    @SerializedName("file_size") val fileSize: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("s3_get_url") val url: String,
)
