/*
 * Maps a criterion DTO to CriteriaModel, copying four fields and leaving out part.
 */
package ru.bradenix.trainer.featuretrain.data.model

import ru.bradenix.trainer.featuretrain.domain.model.CriteriaModel

internal fun CriteriaSetDto.asDomain(): CriteriaModel = CriteriaModel(
    maxValue = max_value,
    number = number,
    name = name,
    description = description,
)
