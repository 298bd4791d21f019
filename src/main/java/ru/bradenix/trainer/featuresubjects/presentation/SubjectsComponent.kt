/*
 * Contract between the subjects screen UI and its logic: screen state is exposed as Decompose
 * Value holders that the UI observes, and every user action goes back through onEvent.
 */
package ru.bradenix.trainer.featuresubjects.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.feature_stats.domain.CalendarModel
import ru.bradenix.trainer.featureuser.domain.model.User

interface SubjectsComponent {

    val user: Value<Nullable<User>>

    val subjects: Value<List<SubjectModel>>

    val isSubjectsLoading: Value<Boolean>

    val isCalendarLoading: Value<Boolean>

    val isAuthLoading: Value<Boolean>
    val calendarDays: Value<List<CalendarModel>>
    val strikeDays: Value<Int>
    val isMonthLoading: Value<Boolean>
    val isTrainedOnce: Value<Boolean>
    val isEnteredTgChannel: Value<Boolean>
    val isEnteredTgGroup: Value<Boolean>
    val isAddedTgFolder: Value<Boolean>
    val isRewardClaimed: Value<Boolean>

    /**
     * Each emission asks the UI to open the subjects scaffold; the value carries nothing.
     */
    val openSubjectsScaffoldFlow: Flow<Unit>

    /**
     * Single entry point for UI actions; the SubjectsEvent passed in decides what is handled.
     */
    fun onEvent(event: SubjectsEvent)
}
