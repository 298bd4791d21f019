/*
 * Gson-mapped pair of an id and a numeric value for a task number.
 */
package ru.bradenix.trainer.feature_taskselection.data

import com.google.gson.annotations.SerializedName

internal data class TaskNumberDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("value")
    val value: Int
)
