/*
 * Renders one day cell of the streak calendar. It is passed where a four-argument function is
 * expected and runs once per CalendarDay: it builds the change bits, may return early through
 * composer.T(), then builds or reuses its value holders and passes their values to Day. Three
 * mutable holders are created with fixed initial values and passed into hasActivityProvider, so
 * they must exist before that call. Each remembered value comes from composer.P() and is rebuilt
 * and stored with composer.k0 only when its key test is true or it equals j_2.a.
 */
package ru.bradenix.trainer.feature_streak.presentation.components

import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.U0_2
import androidx.compose.runtime.U_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2

import com.kizitonwose.calendar.core.CalendarDay

import java.time.LocalDate

import kotlin.jvm.functions.Function4

import ru.bradenix.trainer.feature_streak.domain.StreakCalendarModel
import ru.bradenix.trainer.feature_streak.domain.StreakDayModel

internal class StreakCalendarDayContent(
    private val currentDay: LocalDate,
    private val calendarDays: List<StreakCalendarModel>,
) : Function4<p_2, CalendarDay, k_2, Int, Unit> {

    override fun invoke(
        horizontalCalendar: p_2,
        calendarDay: CalendarDay,
        composer: k_2,
        changedFlags: Int,
    ) {
        val composer = composer as o_2
        var changed = changedFlags
        // When bits 0x70 of changedFlags are zero, the calendarDay bit comes from composer.f: 32
        // when it returns true, 16 otherwise. Nonzero bits are kept as passed.
        if ((changedFlags and 0x70) == 0) {
            changed = if (composer.f(calendarDay)) {
                changedFlags or 32
            } else {
                changedFlags or 16
            }
        }

        // Skip the day when its inputs are unchanged and the composer allows skipping.
        val modifierResult = if ((changed and 0x2d1) == 144) {
            composer.D().not()
        } else {
            true
        }

        if (!modifierResult) {
            // On this path no holder is read and Day is not called.
            composer.T()
            return
        }

        composer.a0(1729908989)
        val currentDayKey = currentDay
        // Kotlin's `or` does not short-circuit, so composer.f(currentDayKey) is called even when
        // the calendarDay bit is already 32.
        val currentDayChanged = ((changed and 0x70) == 32) or composer.f(currentDayKey)
        val isCurrentDayState = composer.P().let { cachedValue ->
            val value = if (currentDayChanged || cachedValue === j_2.a) {
                // isCurrentDayProvider receives calendarDay as well, but only currentDay and the
                // calendarDay bit decide whether it runs again.
                d_2.H(isCurrentDayProvider(calendarDay, currentDayKey)).also(composer::k0)
            } else {
                cachedValue
            }
            value
        } as U0_2
        // This holder has no key, so it is created only when j_2.a comes back, and later passes
        // reuse the same holder.
        val selectedDayState = androidx.compose.ui.o_2.G(composer, false, 1729918898).let { cachedValue ->
            val value = if (cachedValue === j_2.a) {
                d_2.V(null, U_2.f).also(composer::k0)
            } else {
                cachedValue
            }
            value
        } as d0_2
        val activityDayState = androidx.compose.ui.o_2.G(composer, false, 1729924693).let { cachedValue ->
            val value = if (cachedValue === j_2.a) {
                d_2.V(StreakDayModel("", false), U_2.f).also(composer::k0)
            } else {
                cachedValue
            }
            value
        } as d0_2
        val extraDayState = androidx.compose.ui.o_2.G(composer, false, 1729937202).let { cachedValue ->
            val value = if (cachedValue === j_2.a) {
                d_2.V(null, U_2.f).also(composer::k0)
            } else {
                cachedValue
            }
            value
        } as d0_2

        composer.r(false)
        composer.a0(1729944815)
        val calendarDaysKey = calendarDays
        // Recomputed when the calendarDay bit is 32 or composer.f(calendarDays) returns true.
        // composer.f is called in both cases.
        val hasActivityState = ((changed and 0x70) == 32).let { changedToFilled ->
            composer.f(calendarDaysKey).let { changedToFilled or it }
        }.let { forceRecompute ->
            composer.P().let { cachedValue ->
                if (forceRecompute || cachedValue === j_2.a) {
                    d_2.H(hasActivityProvider(calendarDaysKey, calendarDay, activityDayState, selectedDayState, extraDayState))
                        .also(composer::k0)
                } else {
                    cachedValue
                }
            }
        } as U0_2

        composer.r(false)

        val selectedDay = readSelectedDay(selectedDayState)
        val activityDay = readActivityDay(activityDayState)
        val extraDay = readExtraDay(extraDayState)
        val hasActivity = readHasActivity(hasActivityState)
        // The last argument is the calendarDay bits shifted down: changed 32 gives 4, and changed
        // 16 gives 2.
        Day(
            calendarDay,
            selectedDay,
            activityDay,
            extraDay,
            readIsCurrentDay(isCurrentDayState),
            hasActivity,
            composer,
            (changed shr 3) and 0x000e,
        )
    }

    companion object {
        /**
         * Each reader casts the holder's value, so a value of another type makes the cast fail.
         */
        private inline fun readIsCurrentDay(state: U0_2): Boolean = state.value as Boolean

        /**
         * null passes through these nullable casts. It is the initial value of the selected and
         * extra holders.
         */
        private inline fun readSelectedDay(state: d0_2): StreakDayModel? = state.value as StreakDayModel?

        private inline fun readActivityDay(state: d0_2): StreakDayModel? = state.value as StreakDayModel?

        private inline fun readExtraDay(state: d0_2): StreakDayModel? = state.value as StreakDayModel?

        private inline fun readHasActivity(state: U0_2): Boolean = state.value as Boolean
    }
}
