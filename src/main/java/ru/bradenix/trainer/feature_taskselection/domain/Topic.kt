/*
 * A named topic node whose subtopics nest recursively into a tree.
 */
package ru.bradenix.trainer.feature_taskselection.domain

data class Topic(
    val number: String,
    val id: Int,
    val isRoot: Boolean,
    val name: String,
    val subtopics: List<Topic>,
)
