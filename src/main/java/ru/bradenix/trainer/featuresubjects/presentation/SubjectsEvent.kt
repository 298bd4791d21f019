/*
 * Lists every action the subjects screen can report to its component as one sealed type, so the
 * component's handler can match the events exhaustively. Events that concern one subject carry it
 * along.
 */
package ru.bradenix.trainer.featuresubjects.presentation

import ru.bradenix.trainer.coredomain.MetricsWay
import ru.bradenix.trainer.coredomain.SubjectModel

/** What the subjects screen reports to its component. */
sealed interface SubjectsEvent {
    data class OnSubjectClick(val subject: SubjectModel) : SubjectsEvent
    data object StartAuthorization : SubjectsEvent
    data object OpenProfile : SubjectsEvent
    /**
     * Carries the whole list in its new order, not a single move.
     */
    data class SetSubjectsOrder(val list: List<SubjectModel>) : SubjectsEvent
    data object NavigateToStats : SubjectsEvent
    data object RefreshScreen : SubjectsEvent
    data object OpenBannerTrialSheet : SubjectsEvent
    data object OnCloseOprosTooltip : SubjectsEvent
    data class OpenWave(val subject: SubjectModel) : SubjectsEvent
    data object NavigateToEgeTok : SubjectsEvent
    data object ShowDemoLessonSheet : SubjectsEvent
    /**
     * way tells which link led to the landing, for example Subjects from the course link or
     * UnderChecklist from the banner.
     */
    data class NavigateToLanding(val way: MetricsWay) : SubjectsEvent
    data object NavigateToMinigames : SubjectsEvent
    data object ShowRedirects : SubjectsEvent
    data object UpdateCalendar : SubjectsEvent
    data object LoadNewMonth : SubjectsEvent
    data object OpenStrikeDetails : SubjectsEvent
}
