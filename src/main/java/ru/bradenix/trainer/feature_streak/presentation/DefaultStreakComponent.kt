/*
 * Backs the streak screen by holding the streak count, the user and a list of calendar months as
 * observable values. It turns screen events into navigation callbacks, an auth request or
 * repository loads. Each user change fetches the streak count and resets the calendar to the
 * current month. Paging back prepends one earlier month per request. Both calendar loads wait 300
 * ms, during which a new request cancels the pending one, and then run under a shared mutex.
 */
package ru.bradenix.trainer.feature_streak.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.update
import com.arkivanov.essenty.lifecycle.doOnDestroy

import java.time.YearMonth

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.coroutineScope
import ru.bradenix.trainer.feature_streak.domain.StreakCalendarModel
import ru.bradenix.trainer.feature_streak.domain.StreakRepository
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

class DefaultStreakComponent(
    componentContext: ComponentContext,
    onBack: () -> Unit,
    override val user: Value<Nullable<User?>>,
    onWantToTrain: () -> Unit,
    private val userRepository: UserRepository,
    private val streakRepository: StreakRepository,
    private val eventsFlow: EventsFlow,
) : StreakComponent, ComponentContext by componentContext {

    private val _strikeDays = MutableValue(0)
    override val strikeDays: Value<Int> = _strikeDays

    private val _calendarDays = MutableValue(emptyList<StreakCalendarModel>())
    override val calendarDays: Value<List<StreakCalendarModel>> = _calendarDays

    private val _isCalendarLoading = MutableValue(false)
    override val isCalendarLoading: Value<Boolean> = _isCalendarLoading

    private val _isMonthLoading = MutableValue(false)
    override val isMonthLoading: Value<Boolean> = _isMonthLoading

    /**
     * Pending or running calendar reset, replaced by each updateCalendar call.
     */
    private var calendarJob: Job? = null

    /**
     * Pending or running previous-month load, cancelled by both loadNewMonth and updateCalendar.
     */
    private var monthJob: Job? = null

    init {
        // Every user change until the component is destroyed, including the first value delivered
        // on subscribe, reloads the count and the calendar.
        val cancellation = user.subscribe {
            // Runs in its own coroutine outside calendarJob, so the count load is neither
            // debounced nor cancelled by the calendar logic.
            coroutineScope.launch {
                val eventStrikeDays = userRepository.getTrainStreak()
                _strikeDays.update { eventStrikeDays }
            }
            onEvent(StreakEvent.UpdateCalendar)
        }
        lifecycle.doOnDestroy { cancellation.cancel() }
    }

    private val onBack = onBack
    private val onWantToTrain = onWantToTrain

    /**
     * Oldest month requested so far, reset to the current month by updateCalendar and moved back
     * one month by loadNewMonth, always inside calendarMutex.
     */
    private var earliestMonth = YearMonth.now()
    /**
     * Lets only one of the reset and the month load change earliestMonth and calendarDays at a
     * time.
     */
    private val calendarMutex = Mutex()

    override fun onEvent(event: StreakEvent) {
        when (event) {
            StreakEvent.OnBack -> onBack()
            StreakEvent.UpdateCalendar -> updateCalendar()
            StreakEvent.Authorize -> eventsFlow.sendAuthEvent(AuthType.Training)
            StreakEvent.WantToTrain -> onWantToTrain()
            StreakEvent.LoadNewMonth -> loadNewMonth()
        }
    }

    /**
     * Adds the month before earliestMonth to the front of the list, so with only the current month
     * shown, one call yields a list of the previous month followed by the current one.
     */
    private fun loadNewMonth() {
        // Rapid calls within 300 ms end up loading only one month, since each call cancels the
        // last.
        monthJob?.cancel()
        monthJob = coroutineScope.launch {
            // Debounce repeated requests
            delay(300)
            calendarMutex.withLock {
                // Stepping back with minusMonths handles the year boundary, so January becomes
                // December of the previous year before year and monthValue are passed on.
                earliestMonth = earliestMonth.minusMonths(1)
                val userId = user.value.value?.id ?: return@launch
                _isMonthLoading.update { true }
                try {
                    val result =
                        streakRepository.loadStreakCalendar(
                            userId,
                            earliestMonth.year,
                            earliestMonth.monthValue,
                        )
                    if (result is Result.Success) {
                        // Prepending keeps the list ordered from oldest to newest month.
                        _calendarDays.update { listOf(result.data) + it }
                    }
                } catch (e: CancellationException) {
                    earliestMonth = earliestMonth.plusMonths(1)
                    throw e
                } finally {
                    // Clears the flag after success, failure and cancellation alike.
                    _isMonthLoading.update { false }
                }
            }
        }
    }

    private fun updateCalendar() {
        // Stops a pending month load so it cannot prepend onto the list that this reset replaces.
        monthJob?.cancel()
        calendarJob?.cancel()
        calendarJob = coroutineScope.launch {
            // Debounce repeated requests
            delay(300)
            calendarMutex.withLock {
                earliestMonth = YearMonth.now()
                _isCalendarLoading.update { true }
                // Without a user the request is still made, using id -1.
                val userId = user.value.value?.id ?: -1
                val result =
                    streakRepository.loadStreakCalendar(
                        userId = userId,
                        year = earliestMonth.year,
                        month = earliestMonth.monthValue
                    )
                // On failure the previously shown months stay in place.
                if (result is Result.Success) {
                    _calendarDays.update { listOf(result.data) }
                }
                _isCalendarLoading.update { false }
            }
        }
    }

    /**
     * Takes only the per-screen arguments, and the repositories and events flow are not parameters
     * here.
     */
    interface Factory {
        operator fun invoke(
            componentContext: ComponentContext,
            onBack: () -> Unit,
            user: Value<Nullable<User?>>,
            onWantToTrain: () -> Unit,
        ): DefaultStreakComponent
    }
}
