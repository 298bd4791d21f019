package ru.bradenix.trainer.featuretrain.data.model

import q4.b_2

/**
 * The b_2 keys, not these property names, decide which JSON fields fill id and name.
 */
data class TopicDto(
    @b_2("id")
    val id: Int,
    @b_2("name")
    val name: String
)
