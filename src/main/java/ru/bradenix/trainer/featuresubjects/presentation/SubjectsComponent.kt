package ru.bradenix.trainer.featuresubjects.presentation

import kotlinx.coroutines.flow.h_2

import u2.c_2

/**
 * State and events of the subjects screen; the UI reads these values and reports user actions
 * through onEvent.
 */
interface SubjectsComponent {

    val user: c_2<UserModel>

    val subjects: c_2<List<SubjectUiModel>>

    val isSubjectsLoading: c_2<Boolean>

    val isCalendarLoading: c_2<Boolean>

    val isAuthLoading: c_2<Boolean>
    val calendarDays: c_2<List<CalendarDayUi>>
    val strikeDays: c_2<Int>
    val isMonthLoading: c_2<Boolean>
    val isTrainedOnce: c_2<Boolean>
    val isEnteredTgChannel: c_2<Boolean>
    val isEnteredTgGroup: c_2<Boolean>
    val isAddedTgFolder: c_2<Boolean>
    val isRewardClaimed: c_2<Boolean>

    /**
     * Each emission asks the UI to open the subjects scaffold; the value carried is always null.
     */
    val openSubjectsScaffoldFlow: h_2<Nothing?>

    fun onEvent(event: SubjectsEvent)
}
