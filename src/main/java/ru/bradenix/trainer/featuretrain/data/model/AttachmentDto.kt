/*
 * Attachment record with its size, name and separate download and upload URLs.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class AttachmentDto(
    val file_size: Int,
    val id: Int,
    val name: String,
    val s3_get_url: String,
    val s3_upload_url: String,
)
