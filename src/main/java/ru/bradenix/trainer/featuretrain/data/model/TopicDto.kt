package ru.bradenix.trainer.featuretrain.data.model

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys, not these property names, decide which JSON fields fill id and name.
 */
data class TopicDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
