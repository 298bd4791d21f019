/*
 * Defines the closed set of answer states a task can be in and converts integer codes into them.
 */
package ru.bradenix.trainer.featuretrain.domain.model

sealed interface TaskState {

    data object Idle : TaskState
    data object SemiCorrect : TaskState
    data object Correct : TaskState

    data object Incorrect : TaskState

    companion object {
        /**
         * Maps 1 to Correct, 2 to Incorrect and 3 to SemiCorrect. Any other code, 0 included, also
         * gives Incorrect, so this method never returns Idle.
         */
        fun fromInt(validOption: Int): TaskState {
            return when (validOption) {
                1 -> Correct
                2 -> Incorrect
                3 -> SemiCorrect
                else -> Incorrect
            }
        }
    }

}
