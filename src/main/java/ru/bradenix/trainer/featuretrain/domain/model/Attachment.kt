/*
 * Holds a file attachment's link, name and size, each kept as a plain string.
 */
package ru.bradenix.trainer.featuretrain.domain.model

data class Attachment(
    val link: String,
    val name: String,
    val size: String,
)
