/*
 * Keeps the statistics screen's state in private MutableStateFlows exposed read-only, each data
 * set with its own loading flag. Every user emitted by the repository replaces the cached user and
 * runs a full load: subject stats, the current calendar month, last trainings and, for the user's
 * own stats only, mock-exam stats. The calendar then pages backward one month at a time from
 * earliestMonth. The mode, fixed at construction as slot, team or own, decides which repository
 * call serves a load; the remaining events are forwarded to the constructor callbacks.
 */
package ru.bradenix.trainer.feature_stats.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.subscribe
import java.time.YearMonth
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.UserInfoModel
import ru.bradenix.trainer.coredomain.cache.CacheProvider
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.coroutineScope
import ru.bradenix.trainer.coreui.extension.wrap
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStat
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStatsRepository
import ru.bradenix.trainer.feature_stats.domain.CalendarModel
import ru.bradenix.trainer.feature_stats.domain.DetailedSubjectStat
import ru.bradenix.trainer.feature_stats.domain.LastTrainModel
import ru.bradenix.trainer.feature_stats.domain.StatsRepository
import ru.bradenix.trainer.feature_stats.domain.SubjectStat
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

/**
 * Statistics in four modes: the user's own (embedded in the tab bar or [isStandalone]), a team's
 * ([teamId] without [userId]) and a team member's ([userId], shown in a slot with the member's
 * cached profile and a push button).
 */
class DefaultStatsComponent(
    componentContext: ComponentContext,
    private val popBack: () -> Unit,
    private val openRating: (Boolean) -> Unit,
    private val userId: Int?,
    private val teamId: Int?,
    teamStats: Pair<Int, Int>?,
    private val onOpenTok: () -> Unit,
    private val startTraining: (Boolean) -> Unit,
    private val onOpenMiniGames: () -> Unit,
    private val onOpenLanding: () -> Unit,
    private val startQuickTraining: (Int, Int) -> Unit,
    private val openProfile: () -> Unit,
    private val openProbnikStats: () -> Unit,
    private val openLearningGroups: () -> Unit,
    private val onStreakClick: () -> Unit,
    override val isStandalone: Boolean,
    private val openSelfStats: () -> Unit,
    private val statsRepository: StatsRepository,
    private val probnikStatsRepository: ProbnikStatsRepository,
    internal val userRepository: UserRepository,
    private val eventsFlow: EventsFlow,
    cacheProvider: CacheProvider,
    private val metrics: Metrics,
) : StatsComponent, ComponentContext by componentContext {

    fun interface Factory {
        operator fun invoke(
            componentContext: ComponentContext,
            popBack: () -> Unit,
            openRating: (Boolean) -> Unit,
            userId: Int?,
            teamId: Int?,
            teamStats: Pair<Int, Int>?,
            onOpenTok: () -> Unit,
            startTraining: (Boolean) -> Unit,
            onOpenMiniGames: () -> Unit,
            onOpenLanding: () -> Unit,
            startQuickTraining: (Int, Int) -> Unit,
            openProfile: () -> Unit,
            openProbnikStats: () -> Unit,
            openLearningGroups: () -> Unit,
            onStreakClick: () -> Unit,
            isStandalone: Boolean,
            openSelfStats: () -> Unit,
        ): DefaultStatsComponent
    }

    /**
     * userId alone decides slot mode, even when teamId is given too. Team mode needs teamId
     * without userId, and neither means the user's own stats.
     */
    override val isSlot = userId != null
    override val isForTeams = teamId != null && userId == null
    /**
     * Falls back to zero for both values when none are given.
     */
    override val teamStats = teamStats ?: (0 to 0)

    /**
     * Read once from the cache at construction, under the user id as a string. Nothing in this
     * class writes it afterwards, and it stays null without a userId.
     */
    override val userInfoModel: StateFlow<UserInfoModel?> =
        MutableStateFlow(userId?.let { cacheProvider.get(UserInfoModel::class.java, it.toString(), Long.MAX_VALUE) })

    /**
     * runBlocking holds the constructing thread until the stored user is read, so _user has a
     * value before any load uses its id.
     */
    private val _user = MutableStateFlow(runBlocking { userRepository.getUserSynchronized() }.wrap())
    override val user: StateFlow<Nullable<User>> = _user

    /**
     * Internal and mutable, so code in the same module can write the streak as well as the resume
     * handler below.
     */
    internal val _strikeDays = MutableStateFlow(0)
    override val strikeDays: StateFlow<Int> = _strikeDays

    private val _stats = MutableStateFlow<List<SubjectStat>>(emptyList())
    override val stats: StateFlow<List<SubjectStat>> = _stats
    /**
     * The list loading flags start true until the first full load finishes. The detailed and month
     * flags start false, since those load only on request.
     */
    private val _isStatsLoading = MutableStateFlow(true)
    override val isStatsLoading: StateFlow<Boolean> = _isStatsLoading

    private val _detailedSubjectStat = MutableStateFlow<DetailedSubjectStat?>(null)
    override val detailedSubjectStat: StateFlow<DetailedSubjectStat?> = _detailedSubjectStat
    private val _isDetailedStatsLoading = MutableStateFlow(false)
    override val isDetailedStatsLoading: StateFlow<Boolean> = _isDetailedStatsLoading

    private val _probnikStats = MutableStateFlow<List<ProbnikStat>>(emptyList())
    override val probnikStats: StateFlow<List<ProbnikStat>> = _probnikStats
    private val _maxProbnikPoints = MutableStateFlow(0)
    override val maxProbnikPoints: StateFlow<Int> = _maxProbnikPoints
    private val _isProbnikStatsLoading = MutableStateFlow(true)
    override val isProbnikStatsLoading: StateFlow<Boolean> = _isProbnikStatsLoading

    private val _lastTrains = MutableStateFlow<List<LastTrainModel>>(emptyList())
    override val lastTrains: StateFlow<List<LastTrainModel>> = _lastTrains
    private val _isLastTrainsLoading = MutableStateFlow(true)
    override val isLastTrainsLoading: StateFlow<Boolean> = _isLastTrainsLoading

    private val _calendarDays = MutableStateFlow<List<CalendarModel>>(emptyList())
    override val calendarDays: StateFlow<List<CalendarModel>> = _calendarDays
    private val _isCalendarLoading = MutableStateFlow(true)
    override val isCalendarLoading: StateFlow<Boolean> = _isCalendarLoading
    private val _isMonthLoading = MutableStateFlow(false)
    override val isMonthLoading: StateFlow<Boolean> = _isMonthLoading

    private val _isPushSending = MutableStateFlow(false)
    override val isPushSending: StateFlow<Boolean> = _isPushSending

    /**
     * Only the subject-stats coroutine is tracked, so a newer load cancels an older one still
     * running; the other loads are not cancelled.
     */
    private var statsJob: Job? = null
    /** The earliest month requested for the calendar; a month without trained days has no days to read it from. */
    private var earliestMonth = YearMonth.now()

    init {
        // The first full load waits for this flow's first emission, and each later user change
        // reloads everything.
        userRepository.getUser().onEach { user ->
            _user.update { user.wrap() }
            onEvent(StatsEvent.LoadStats(null))
        }.launchIn(coroutineScope)
        // The streak is read again on every resume.
        lifecycle.subscribe(onResume = {
            coroutineScope.launch { _strikeDays.value = userRepository.getTrainStreak() }
        })
    }

    /** Whose calendar and subject stats this screen shows, for [month]. */
    private suspend fun loadCalendar(month: YearMonth): Result<CalendarModel> = when {
        // userId!! and teamId!! below hold because the mode flags are derived from those same ids.
        isSlot -> statsRepository.loadStudentTeamTrainCalendar(userId!!, month.year, month.monthValue)
        isForTeams -> statsRepository.loadTeamTrainCalendar(teamId!!, month.year, month.monthValue)
        // Without a user the demo month is shown (a negative id never reaches the server).
        else -> _user.value.value?.id?.let { statsRepository.loadTrainCalendar(it, month.year, month.monthValue) }
            ?: Result.Success(CalendarModel.demo)
    }

    /**
     * With a target month only the subject stats reload; with null, the calendar, last trainings
     * and mock-exam stats reload too. Own-mode subject stats take no month, so a target month
     * refetches the same data there.
     */
    private fun loadStats(targetMonth: YearMonth?) {
        val month = targetMonth ?: YearMonth.now()
        statsJob?.cancel()
        // Launched before the calendar and other loads, which then run concurrently with it.
        statsJob = coroutineScope.launch {
            _isStatsLoading.value = true
            val result = when {
                isSlot -> statsRepository.getStudentTeamSubjectsStats(userId!!, month.year, month.monthValue)
                isForTeams -> statsRepository.getTeamSubjectsStats(teamId!!, month.year, month.monthValue)
                else -> statsRepository.getSubjectsStats()
            }
            // On failure the previous list stays and only the loading flag clears.
            if (result is Result.Success) _stats.update(LoadStatsSuccess(result))
            _isStatsLoading.update(LoadStatsFalse())
        }
        if (targetMonth != null) return
        // Goes through onEvent, so a full load also resets calendar paging to the current month.
        onEvent(StatsEvent.UpdateCalendar)
        coroutineScope.launch {
            _isLastTrainsLoading.update(LoadLastTrainsTrue())
            // A slot asks for the member's trainings. Own and team modes pass the current user's
            // id, which is null when signed out.
            val result = statsRepository.getLastTrains(if (isSlot) userId else _user.value.value?.id)
            if (result is Result.Success) _lastTrains.update(LoadLastTrainsSuccess(result))
            _isLastTrainsLoading.update(LoadLastTrainsFalse())
        }
        // Mock-exam stats load only in own mode.
        if (!isSlot && !isForTeams) coroutineScope.launch {
            _isProbnikStatsLoading.value = true
            val result = probnikStatsRepository.getProbnikStats()
            if (result is Result.Success) {
                _probnikStats.update(UpdateCalendarProbnikList(result))
                _maxProbnikPoints.update(UpdateCalendarProbnikCount(result))
            }
            _isProbnikStatsLoading.value = false
        }
    }

    override fun onEvent(event: StatsEvent) {
        when (event) {
            is StatsEvent.LoadStats -> loadStats(event.targetMonth)
            StatsEvent.UpdateCalendar -> coroutineScope.launch {
                _isCalendarLoading.update(UpdateCalendarTrueFlag)
                // Reset before loading, so paging restarts from the current month even if this
                // load fails.
                earliestMonth = YearMonth.now()
                val result = loadCalendar(earliestMonth)
                // On failure the shown months stay as they were.
                if (result is Result.Success) _calendarDays.update(UpdateCalendarSuccessList(result))
                _isCalendarLoading.value = false
            }
            StatsEvent.LoadNewMonth -> {
                // Ignored while a month is loading.
                if (_isMonthLoading.value) return
                // The month before the earliest one requested.
                val month = earliestMonth.minusMonths(1)
                coroutineScope.launch {
                    _isMonthLoading.update(LoadNewMonthTrue())
                    val result = loadCalendar(month)
                    if (result is Result.Success) {
                        // earliestMonth moves only on success, so a failed month is requested
                        // again next time. With earliestMonth at March, February is requested;
                        // after it loads, the next call asks for January.
                        earliestMonth = month
                        _calendarDays.update(LoadNewMonthMerge(result))
                    }
                    _isMonthLoading.update(LoadNewMonthFalse())
                }
            }
            is StatsEvent.OpenDetailedStats -> {
                // The tapped item is set at once, before the request, and replaced by the loaded
                // details on success.
                _detailedSubjectStat.update(OnEventDetailedStat(event))
                coroutineScope.launch {
                    _isDetailedStatsLoading.value = true
                    val result = statsRepository.getDetailedSubjectStats(event.item)
                    if (result is Result.Success) _detailedSubjectStat.update(OnEventDetailSuccess(result))
                    _isDetailedStatsLoading.value = false
                }
            }
            StatsEvent.CloseDetailedStats -> _detailedSubjectStat.value = null
            is StatsEvent.StartTrain -> startQuickTraining(event.subjectId, event.taskId)
            is StatsEvent.SendPush -> coroutineScope.launch {
                metrics.onEvent(MetricsEvent.SendTeamPush(MetricsPage.Stats))
                // The metric is logged before the request, whatever its result.
                _isPushSending.value = true
                // Without a team the id sent is 0, and userId is null outside slot mode. The
                // event's own callbacks report the outcome.
                val result = statsRepository.sendPush(teamId ?: 0, userId, event.pushTitle, event.pushSubtitle)
                if (result is Result.Success) event.onSuccess() else event.onFailure()
                _isPushSending.value = false
            }
            // Both sign-in events raise the same Statistics auth request.
            StatsEvent.Authorize, StatsEvent.StartStreakAuthorization -> eventsFlow.sendAuthEvent(AuthType.Statistics)
            StatsEvent.OnBack -> popBack()
            StatsEvent.OnOpenRating -> openRating(false)
            StatsEvent.OnOpenTeams -> openLearningGroups()
            StatsEvent.OpenProfile -> openProfile()
            StatsEvent.OpenProbnikStats -> openProbnikStats()
            StatsEvent.OpenDemoStats -> openSelfStats()
            StatsEvent.OpenStrikeDetails -> onStreakClick()
            // Both main-screen events call startTraining and differ only in the flag.
            StatsEvent.NavigateToMain -> startTraining(false)
            StatsEvent.NavigateToMainAndOpenTrain -> startTraining(true)
            StatsEvent.NavigateToLanding -> onOpenLanding()
            StatsEvent.NavigateToEgeTok -> onOpenTok()
            StatsEvent.NavigateToMinigames -> onOpenMiniGames()
        }
    }
}
