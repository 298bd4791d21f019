package ru.bradenix.trainer.featuretrain.data.model

import json.JsonName

/**
 * JsonName maps the JSON keys here, so Kotlin names may differ; s3_get_url becomes url.
 */
data class ContentAttachmentDto(
    @JsonName("file_size")
    val fileSize: Int,
    @JsonName("id")
    val id: Int,
    @JsonName("name")
    val name: String,
    @JsonName("s3_get_url")
    val url: String,
)
