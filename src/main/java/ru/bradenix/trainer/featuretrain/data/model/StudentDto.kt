/*
 * Plain student record; asDomain copies its names, avatar and id but not vk_id.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class StudentDto(
    val avatar: String,
    val first_name: String,
    val id: Int,
    val last_name: String,
    val vk_id: Int
)
