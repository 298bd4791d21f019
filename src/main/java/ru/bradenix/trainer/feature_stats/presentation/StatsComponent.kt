/*
 * Holds the stats screen's state as read-only StateFlows for subject, probnik, training, streak
 * and calendar data, most of them with a matching loading flag. A few values are plain properties
 * instead. All input arrives through onEvent as StatsEvent values.
 */
package ru.bradenix.trainer.feature_stats.presentation

import ru.bradenix.trainer.feature_stats.domain.CalendarModel
import kotlinx.coroutines.flow.StateFlow
import ru.bradenix.trainer.coredomain.UserInfoModel
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStat
import ru.bradenix.trainer.feature_stats.domain.DetailedSubjectStat
import ru.bradenix.trainer.feature_stats.domain.LastTrainModel
import ru.bradenix.trainer.feature_stats.domain.SubjectStat
import ru.bradenix.trainer.featureuser.domain.model.User

interface StatsComponent {

    /**
     * Nullable, so readers must handle the case where there is no user info model.
     */
    val userInfoModel: StateFlow<UserInfoModel?>
    val stats: StateFlow<List<SubjectStat>>
    val maxProbnikPoints: StateFlow<Int>
    /**
     * This is a plain Pair, not a StateFlow, so collectors get no update when its value changes.
     */
    val teamStats: Pair<Int, Int>
    val detailedSubjectStat: StateFlow<DetailedSubjectStat?>
    val probnikStats: StateFlow<List<ProbnikStat>>
    val lastTrains: StateFlow<List<LastTrainModel>>
    val strikeDays: StateFlow<Int>
    val calendarDays: StateFlow<List<CalendarModel>>
    /**
     * Wraps the value in Nullable instead of using a nullable type as userInfoModel does.
     */
    val user: StateFlow<Nullable<User>>
    val isMonthLoading: StateFlow<Boolean>
    /**
     * These Booleans are read directly rather than collected.
     */
    val isForTeams: Boolean
    val isStandalone: Boolean
    val isSlot: Boolean
    val isPushSending: StateFlow<Boolean>
    val isProbnikStatsLoading: StateFlow<Boolean>
    val isDetailedStatsLoading: StateFlow<Boolean>
    val isStatsLoading: StateFlow<Boolean>
    val isLastTrainsLoading: StateFlow<Boolean>
    val isCalendarLoading: StateFlow<Boolean>

    /**
     * Takes screen actions as StatsEvent values, and their results reach readers through the flows
     * above.
     */
    fun onEvent(event: StatsEvent)

}
