/*
 * Defines the four task-selection categories, each holding the string resource id of its title.
 */
package ru.bradenix.trainer.feature_taskselection.presentation.components

import ru.bradenix.trainer.feature_taskselection.R

sealed class TaskType(val titleId: Int) {

    data object Numbers : TaskType(R.string.tasks_selection_numbers)
    data object Topic : TaskType(R.string.tasks_selection_topics)
    data object Trials : TaskType(R.string.tasks_selection_trials)
    data object Games : TaskType(R.string.tasks_mini_games)

    companion object {

        /**
         * The list is built lazily so it never reads a nested object before that object is
         * initialized.
         */
        val entries by lazy { listOf(Numbers, Topic, Trials, Games) }
    }
}
