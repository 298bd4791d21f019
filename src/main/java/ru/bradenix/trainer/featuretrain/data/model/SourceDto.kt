/*
 * Holds a source's id and name, each bound to its JSON key through Gson's SerializedName.
 */
package ru.bradenix.trainer.featuretrain.data.model

import com.google.gson.annotations.SerializedName

data class SourceDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
)
