/*
 * Declares the closed set of events that the stats presentation layer can receive, covering
 * loading a month, opening and closing detail views, authorization, navigation and training or
 * push requests. Because the interface is sealed, a `when` over StatsEvent can be exhaustive
 * without an else branch.
 */
package ru.bradenix.trainer.feature_stats.presentation

import java.time.YearMonth
import ru.bradenix.trainer.feature_stats.domain.SubjectStat

sealed interface StatsEvent {
    /**
     * targetMonth is nullable, so whoever handles this event must also cover the null case.
     */
    data class LoadStats(val targetMonth: YearMonth?) : StatsEvent

    data class OpenDetailedStats(
        val item: SubjectStat
    ) : StatsEvent

    data object Authorize : StatsEvent
    data object CloseDetailedStats : StatsEvent

    data object LoadNewMonth : StatsEvent
    data object OpenDemoStats : StatsEvent
    data object OpenProbnikStats : StatsEvent
    data object OnBack : StatsEvent
    data object StartStreakAuthorization : StatsEvent
    data object NavigateToMainAndOpenTrain : StatsEvent
    data object NavigateToLanding : StatsEvent

    data object OnOpenRating : StatsEvent
    data object OnOpenTeams : StatsEvent

    data object OpenProfile: StatsEvent
    data object NavigateToMain : StatsEvent
    data object NavigateToEgeTok : StatsEvent
    data object NavigateToMinigames : StatsEvent

    data class StartTrain(
        val isDemo: Boolean,
        val subjectId: Int,
        val taskId: Int,
    ) : StatsEvent

    /**
     * Lambdas compare by reference, so two SendPush events are equal only when they hold the same
     * callback instances.
     */
    data class SendPush(
        val onSuccess: () -> Unit,
        val onFailure: () -> Unit,
        val pushTitle: String,
        val pushSubtitle: String,
    ) : StatsEvent

    data object OpenStrikeDetails : StatsEvent
    data object UpdateCalendar : StatsEvent
}
