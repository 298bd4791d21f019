package ru.bradenix.trainer.featuretrain.data.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the JSON keys here, so Kotlin names may differ; s3_get_url becomes url.
 */
data class ContentAttachmentDto(
    @SerializedName("file_size")
    val fileSize: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("s3_get_url")
    val url: String,
)
