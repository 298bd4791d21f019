/*
 * Describes one subject by numeric id, display name, slug and vk_link string.
 */
package ru.bradenix.trainer.featureuser.data.model

data class PassingSubjectDto(
    val id: Int,
    val name: String,
    val slug: String,
    val vk_link: String
)
