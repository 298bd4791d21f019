/*
 * Criteria for picking tasks within one subject; selectedTopicIds defaults to null when omitted.
 */
package ru.bradenix.trainer.coredomain

data class TaskSelectionParams(
    val taskNumberIds: List<Int>?,
    val subjectId: Int,
    val isRandom: Boolean,
    val enableSolvedTasks: Boolean,
    val trialVariantId: Int?,
    val selectedTopicIds: List<Int>? = null,
)
