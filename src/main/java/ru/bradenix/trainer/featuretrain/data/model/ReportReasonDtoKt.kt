/*
 * Converts a ReportReasonDto into the domain ReportReason by copying its entity, id and name
 * unchanged.
 */
package ru.bradenix.trainer.featuretrain.data.model

import ru.bradenix.trainer.featuretrain.domain.model.ReportReason

fun ReportReasonDto.asDomain() : ReportReason {
    return ReportReason(
        entity = entity,
        id = id,
        name = name
    )
}
