/*
 * Holds a report reason as an entity string, an integer id and a name.
 */
package ru.bradenix.trainer.featuretrain.domain.model

data class ReportReason(
    val entity: String,
    val id: Int,
    val name: String,
)
