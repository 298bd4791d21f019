/*
 * Closed set of five payload-free events; a when over them can be exhaustive.
 */
package ru.bradenix.trainer.feature_streak.presentation

sealed interface StreakEvent {
    data object OnBack : StreakEvent
    data object LoadNewMonth : StreakEvent
    data object WantToTrain : StreakEvent
    data object Authorize : StreakEvent
    data object UpdateCalendar : StreakEvent
}
