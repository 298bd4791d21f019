/*
 * Subjects home screen as a Decompose component: it exposes the user, the subject list, calendar
 * pages, loading flags, Telegram and reward flags and the training streak as Values. The init
 * block seeds the user at once, then keeps it and the metrics flags current from repository and
 * metrics flows. onEvent is the single entry point for UI actions and sends each one to a
 * navigation callback, an eventsFlow sheet, a metrics event or a repository load. The calendar is
 * paged backwards: updateCalendar resets it to the current month and loadNewMonth prepends earlier
 * months. Both share earliestMonth and _calendarDays, and calendarMutex guards them.
 */
package ru.bradenix.trainer.featuresubjects.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.update
import com.arkivanov.essenty.lifecycle.doOnResume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.time.YearMonth
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.ContextSheetState
import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coredomain.MetricsWay
import ru.bradenix.trainer.coredomain.RedirectSheetState
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.getCoroutineScope
import ru.bradenix.trainer.coreui.extension.wrap
import ru.bradenix.trainer.feature_stats.domain.CalendarModel
import ru.bradenix.trainer.feature_stats.domain.StatsRepository
import ru.bradenix.trainer.featuresettings.domain.SettingsRepository
import ru.bradenix.trainer.featuresubjects.domain.SubjectsRepository
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

class DefaultSubjectsComponent(
    componentContext: ComponentContext,
    override val isAuthLoading: Value<Boolean>,
    private val onOpenStats: () -> Unit,
    private val onOpenProfile: () -> Unit,
    private val openTasksSelection: (SubjectModel) -> Unit,
    private val onOpenTrainByWave: (SubjectModel) -> Unit,
    private val onNavigateToEgeTok: () -> Unit,
    private val onNavigateToLanding: () -> Unit,
    private val onNavigateToMinigames: () -> Unit,
    private val onOpenStrikeDetails: () -> Unit,
    private val onOpenAboutSchool: () -> Unit,
    override val openSubjectsScaffoldFlow: Flow<Unit>,
    private val settingsRepository: SettingsRepository,
    private val subjectsRepository: SubjectsRepository,
    private val userRepository: UserRepository,
    private val statsRepository: StatsRepository,
    private val eventsFlow: EventsFlow,
    private val metrics: Metrics,
) : SubjectsComponent, ComponentContext by componentContext {

    /**
     * Null while nobody is signed in; the calendar loaders read the inner value and skip the
     * per-user request when it is null.
     */
    private val _user = MutableValue(Nullable<User>(null))
    override val user: Value<Nullable<User>> = _user


    private val _calendarDays = MutableValue<List<CalendarModel>>(emptyList())
    override val calendarDays: Value<List<CalendarModel>> = _calendarDays

    private val _isCalendarLoading = MutableValue(false)
    override val isCalendarLoading: Value<Boolean> = _isCalendarLoading

    private val _isMonthLoading = MutableValue(false)
    override val isMonthLoading: Value<Boolean> = _isMonthLoading

    private val _isEnteredTgGroup = MutableValue(false)
    override val isEnteredTgGroup: Value<Boolean> = _isEnteredTgGroup

    private val _isTrainedOnce = MutableValue(false)
    override val isTrainedOnce: Value<Boolean> = _isTrainedOnce

    private val _isEnteredTgChannel = MutableValue(false)
    override val isEnteredTgChannel: Value<Boolean> = _isEnteredTgChannel

    private val _isAddedTgFolder = MutableValue(false)
    override val isAddedTgFolder: Value<Boolean> = _isAddedTgFolder

    private val _isRewardClaimed = MutableValue(false)
    override val isRewardClaimed: Value<Boolean> = _isRewardClaimed

    private val _strikeDays = MutableValue<Int>(0)
    override val strikeDays: Value<Int> = _strikeDays


    private var calendarJob: Job? = null
    private var monthJob: Job? = null

    /**
     * Oldest month currently held in _calendarDays. For example, if it is March, one LoadNewMonth
     * moves it to February and the list becomes [February, March].
     */
    private var earliestMonth = YearMonth.now()

    private val calendarMutex = Mutex()

    /**
     * Starts true so the screen shows loading until the first subjects emission arrives.
     */
    private var _isSubjectsLoading = MutableValue(true)
    override val isSubjectsLoading: Value<Boolean> = _isSubjectsLoading

    private val _subjects = MutableValue<List<SubjectModel>>(emptyList())
    override val subjects: Value<List<SubjectModel>> = _subjects

    init {
        // Seed the user synchronously before the flow starts emitting
        _user.update {
            // runBlocking blocks the thread creating the component until the repository returns
            // the stored user.
            runBlocking { userRepository.getUserSynchronized().wrap() }
        }
        val userFlow = userRepository.getUser()
        getCoroutineScope().launch {
            // Every user emission, including the first, also re-runs getSubjects through
            // RefreshScreen, so the subject list follows sign-in changes.
            userFlow.collect {
                _user.value = it.wrap()
                onEvent(SubjectsEvent.RefreshScreen)
            }
        }

        // debounce(100) lets through only the last value emitted within a 100 ms window. The
        // trained flag is only ever set to true here and never reset.
        metrics.getTrainCount()
            .debounce(100)
            .onEach {
                if (it > 0) _isTrainedOnce.value = true
            }.launchIn(getCoroutineScope())

        metrics.isShowTgGroupBanner()
            .debounce(100)
            .onEach {
                _isEnteredTgGroup.value = it
            }.launchIn(getCoroutineScope())

        metrics.isEnteredTgChannel()
            .debounce(100)
            .onEach {
                _isEnteredTgChannel.value = it
            }.launchIn(getCoroutineScope())

        metrics.isAddedTgFolder()
            .debounce(100)
            .onEach {
                _isAddedTgFolder.value = it
            }.launchIn(getCoroutineScope())

        metrics.isGiftClaimed()
            .debounce(100)
            .onEach {
                _isRewardClaimed.value = it
            }.launchIn(getCoroutineScope())

        // On every resume the subjects are reloaded and the streak is read again.
        lifecycle.doOnResume {
            onEvent(SubjectsEvent.RefreshScreen)
            getCoroutineScope().launch {
                _strikeDays.value = userRepository.getTrainStreak()
            }
        }
    }

    private fun getSubjects() {
        getCoroutineScope().launch {
            // Each call launches its own collector on subjectsRepository.subjects().
            delay(10)
            _isSubjectsLoading.value = true
            subjectsRepository.subjects().collect { list ->
                if (list.isNotEmpty()) _subjects.value = list
                _isSubjectsLoading.value = false
            }
        }
    }


    private fun loadNewMonth() {
        // Cancelling the pending job collapses rapid events. Three LoadNewMonth events within 300
        // ms cancel the first two during their delay, before the decrement, so earliestMonth moves
        // back by only one month.
        monthJob?.cancel()
        monthJob = getCoroutineScope().launch {
            delay(300)
            // The mutex serialises this with updateCalendar, so earliestMonth and _calendarDays are
            // never changed by both at once.
            calendarMutex.withLock {
                earliestMonth = earliestMonth.minusMonths(1)
                val user = _user.value.value ?: return@withLock
                _isMonthLoading.value = true
                try {
                    // The request is for the month just moved to. For example, after February the
                    // call asks for the year of February and month 2.
                    val result = statsRepository.loadTrainCalendar(
                        userId = user.id,
                        year = earliestMonth.year,
                        month = earliestMonth.monthValue,
                    )
                    if (result is Result.Success) {
                        // Prepending keeps the list ordered oldest month first.
                        _calendarDays.update { listOf(result.data) + it }
                    }
                } catch (e: CancellationException) {
                    earliestMonth = earliestMonth.plusMonths(1)
                    throw e
                } finally {
                    // Runs on success, on failure and on cancellation, so the month spinner never
                    // stays on.
                    _isMonthLoading.value = false
                }
            }
        }
    }

    private fun updateCalendar() {
        // Cancelling monthJob too stops a pending earlier-month page from landing after the reset.
        monthJob?.cancel()
        calendarJob?.cancel()
        // Runs on Dispatchers.IO, unlike the other loads, which use the component scope's default
        // dispatcher.
        calendarJob = getCoroutineScope().launch(Dispatchers.IO) {
            delay(300)
            calendarMutex.withLock {
                // Resets paging so later LoadNewMonth events count back from the current month
                // again.
                earliestMonth = YearMonth.now()
                val user = _user.value.value
                if (user == null) {
                    // With no user, only this call is made; its result is not used and the
                    // calendar list is left unchanged.
                    statsRepository.getUserCurrentMonthTrainDays()
                    return@withLock
                }
                _isCalendarLoading.value = true
                val result = statsRepository.loadTrainCalendar(
                    userId = user.id,
                    year = earliestMonth.year,
                    month = earliestMonth.monthValue,
                )
                if (result is Result.Success) {
                    // Replaces the whole list with the single current month and drops any earlier
                    // pages loaded before.
                    _calendarDays.value = listOf(result.data)
                }
                _isCalendarLoading.value = false
            }
        }
    }

    private fun updateSubjectsOrder(list: List<SubjectModel>) {
        getCoroutineScope().launch {
            // The loading flag is raised around the reorder call so the list shows loading while
            // the new order is saved.
            _isSubjectsLoading.value = true
            subjectsRepository.updateScreenOrder(list)
            _isSubjectsLoading.value = false
        }
    }


    /**
     * Maps each SubjectsEvent to one action. Most branches only forward to a constructor callback,
     * and the loads are launched in the component scope without waiting.
     */
    override fun onEvent(event: SubjectsEvent) {
        when (event) {
            is SubjectsEvent.OnSubjectClick -> {
                openTasksSelection(event.subject)
                // The navigation callback runs before the click is reported to metrics.
                metrics.onEvent(MetricsEvent.SubjectClick(event.subject.id))
            }

            SubjectsEvent.StartAuthorization -> {
                eventsFlow.sendAuthEvent(AuthType.Training)
            }

            SubjectsEvent.OpenProfile -> onOpenProfile()

            is SubjectsEvent.SetSubjectsOrder -> updateSubjectsOrder(event.list)
            SubjectsEvent.NavigateToStats -> onOpenStats()
            SubjectsEvent.RefreshScreen -> getSubjects()

            // Opens the trial sheet with FromBanner as its source.
            SubjectsEvent.OpenBannerTrialSheet -> eventsFlow.sendTrialEvent(ContextSheetState.FromBanner)

            SubjectsEvent.OnCloseOprosTooltip -> {
                getCoroutineScope().launch {
                    // The settings are copied with only showOprosTooltip turned off, and the
                    // change is written in a coroutine.
                    settingsRepository.updateSettings {
                        it.copy(
                            showOprosTooltip = false
                        )
                    }
                }
            }

            is SubjectsEvent.OpenWave -> onOpenTrainByWave(event.subject)

            is SubjectsEvent.NavigateToEgeTok -> onNavigateToEgeTok()
            is SubjectsEvent.ShowDemoLessonSheet -> {
                eventsFlow.sendDemoLessonEvent(DemoLessonState.Main)
            }

            is SubjectsEvent.NavigateToLanding -> {
                // From under the checklist the user goes to the about-school screen and no landing
                // metric is sent. Every other way logs OpenLanding on the Main page before
                // navigating.
                if (event.way == MetricsWay.UnderChecklist) onOpenAboutSchool()
                else {
                    metrics.onEvent(MetricsEvent.OpenLanding(MetricsPage.Main, event.way))
                    onNavigateToLanding()
                }
            }

            SubjectsEvent.NavigateToMinigames -> onNavigateToMinigames()
            SubjectsEvent.ShowRedirects -> {
                // The redirect sheet is opened with the checklist state and Subjects given as the
                // source way.
                eventsFlow.sendRedirectSheetEvent(RedirectSheetState.Checklist(MetricsWay.Subjects))
            }

            SubjectsEvent.UpdateCalendar -> updateCalendar()
            // Only schedules the page load; repeated events are merged by loadNewMonth's
            // cancel-and-delay.
            SubjectsEvent.LoadNewMonth -> loadNewMonth()
            SubjectsEvent.OpenStrikeDetails -> onOpenStrikeDetails()
        }
    }

    /**
     * Takes only the per-screen arguments of the constructor; the repositories, eventsFlow and
     * metrics are not among its parameters.
     */
    fun interface Factory {
        operator fun invoke(
            componentContext: ComponentContext,
            isAuthLoading: Value<Boolean>,
            onOpenStats: () -> Unit,
            onOpenProfile: () -> Unit,
            openTasksSelection: (SubjectModel) -> Unit,
            onOpenTrainByWave: (SubjectModel) -> Unit,
            onNavigateToEgeTok: () -> Unit,
            onNavigateToLanding: () -> Unit,
            onNavigateToMinigames: () -> Unit,
            onOpenStrikeDetails: () -> Unit,
            onOpenAboutSchool: () -> Unit,
            openSubjectsScaffoldFlow: Flow<Unit>,
        ): DefaultSubjectsComponent
    }

}
