/*
 * Describes a part by its id and number, together with the SubjectDto it belongs to.
 */
package ru.bradenix.trainer.featuretrain.data.model

import ru.bradenix.trainer.coredata.model.SubjectDto

data class PartDto(
    val id: Int,
    val number: Int,
    val subject: SubjectDto
)
