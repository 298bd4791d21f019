/*
 * Gson maps the snake_case JSON keys to these fields through @SerializedName. Only criteria_set is
 * nullable, so a missing or null key leaves it null.
 */
package ru.bradenix.trainer.featuretrain.data.model

import com.google.gson.annotations.SerializedName

data class TaskNumberDto(
    @SerializedName("id") val id: Int,
    @SerializedName("level") val level: Int,
    @SerializedName("must_follow_order") val mustFollowOrder: Boolean,
    @SerializedName("type") val type: Int,
    @SerializedName("type_answer") val typeAnswer: Int,
    @SerializedName("value") val value: Int,
    @SerializedName("criteria_set") val criteria_set: List<CriteriaSetDto>?
)
