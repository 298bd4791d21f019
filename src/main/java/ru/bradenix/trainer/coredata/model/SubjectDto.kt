/*
 * Maps a subject from the backend into the domain model.
 */
package ru.bradenix.trainer.coredata.model

import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coredomain.SubjectModel

/** A subject as the backend sends it. */
data class SubjectDto(
    val id: Int,
    val name: String,
    val slug: String,
    val count: Int?,
    val order: Int?,
)

/**
 * An absent count or order becomes 0, so the domain model never sees null.
 */
fun SubjectDto.asDomain() = SubjectModel(
    id = id,
    name = name,
    slug = Slug.valueOf(slug),
    count = count ?: 0,
    order = order ?: 0,
)
