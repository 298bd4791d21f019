/*
 * Screen contract for the streak view, which exposes the streak count, the user, the calendar
 * months and two loading flags as observable values and takes all input through onEvent.
 */
package ru.bradenix.trainer.feature_streak.presentation

import com.arkivanov.decompose.value.Value

import ru.bradenix.trainer.feature_streak.domain.StreakCalendarModel
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.featureuser.domain.model.User

interface StreakComponent {

    val strikeDays: Value<Int>

    val user: Value<Nullable<User?>>

    val calendarDays: Value<List<StreakCalendarModel>>

    val isCalendarLoading: Value<Boolean>

    val isMonthLoading: Value<Boolean>

    fun onEvent(event: StreakEvent)
}
