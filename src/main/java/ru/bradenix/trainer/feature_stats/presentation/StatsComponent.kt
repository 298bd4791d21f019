package ru.bradenix.trainer.feature_stats.presentation

import ru.bradenix.trainer.feature_stats.domain.CalendarModel
import u2.c_2

/**
 * teamStats, isForTeams, isStandalone and isSlot are plain values, fixed for the component's
 * lifetime; the c_2 members may change.
 */
interface StatsComponent {

    val userInfoModel: c_2<*>
    val stats: c_2<*>
    val maxProbnikPoints: c_2<Int>
    val teamStats: Pair<Int, Int>
    val detailedSubjectStat: c_2<*>
    val probnikStats: c_2<*>
    val lastTrains: c_2<*>
    val strikeDays: c_2<*>
    val calendarDays: c_2<List<CalendarModel>>
    val user: c_2<*>
    val isMonthLoading: c_2<Boolean>
    val isForTeams: Boolean
    val isStandalone: Boolean
    val isSlot: Boolean
    val isPushSending: c_2<Boolean>
    val isProbnikStatsLoading: c_2<Boolean>
    val isDetailedStatsLoading: c_2<Boolean>
    val isStatsLoading: c_2<Boolean>
    val isLastTrainsLoading: c_2<Boolean>
    val isCalendarLoading: c_2<Boolean>

    /**
     * Single entry point for all user actions on this screen.
     */
    fun onEvent(event: StatsEvent)

}
