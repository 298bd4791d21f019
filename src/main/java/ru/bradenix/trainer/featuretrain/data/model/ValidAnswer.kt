package ru.bradenix.trainer.featuretrain.data.model

import com.google.gson.annotations.SerializedName

/**
 * Renaming validAnswer is harmless because SerializedName pins it to the valid_answer key.
 */
data class ValidAnswer(
    @SerializedName("id")
    val id: Int,
    @SerializedName("valid_answer")
    val validAnswer: String
)
