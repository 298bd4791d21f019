/*
 * Holds a report reason's entity string, id and name, which ReportReason mirrors field for field.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class ReportReasonDto(
    val entity: String,
    val id: Int,
    val name: String
)
