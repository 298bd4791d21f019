/*
 * Immutable value for one subject: id, name, slug, count and order.
 */
package ru.bradenix.trainer.coredomain

data class SubjectModel(
    val id: Int,
    val name: String,
    val slug: Slug,
    val count: Int,
    val order: Int,
)
