/*
 * User actions of the probnik stats screen. The component handles them in one exhaustive when.
 */
package ru.bradenix.trainer.feature_probnikstats.presentation

import ru.bradenix.trainer.coredomain.Slug

sealed interface ProbnikStatsEvent {
    data object OpenProbniksSelection : ProbnikStatsEvent
    data class UpdateProbnikFilterSubjects(val list: List<Slug>) : ProbnikStatsEvent
    /**
     * When isDemo is set and no user is signed in, the component sends Authorize instead of
     * opening the training.
     */
    data class StartTrain(
        val isDemo: Boolean,
        val subjectId: Int,
        val variantId: Int
    ) : ProbnikStatsEvent

    data object OnBack : ProbnikStatsEvent
    data object Authorize : ProbnikStatsEvent
}
