package ru.bradenix.trainer.feature_streak

import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredata.network.ApiError
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.feature_streak.data.StreakRepositoryImpl
import ru.bradenix.trainer.feature_streak.di.StreakModule_Companion_ApiFactory
import ru.bradenix.trainer.feature_streak.domain.StreakCalendarModel
import ru.bradenix.trainer.feature_streak.presentation.DefaultStreakComponent
import ru.bradenix.trainer.feature_streak.presentation.StreakEvent

@RunWith(RobolectricTestRunner::class)
class StreakTest {
    @Test
    fun theScreenHasTheServersCountAndTrainedDaysOfTwoMonths() = TestBackend().use { backend ->
        val users = backend.signedInUsers()
        val today = LocalDate.now()
        val days = listOf(YearMonth.now().minusMonths(1).atDay(1), today.minusDays(1), today)
        backend.trainOn(*days.toTypedArray())
        val repository = StreakRepositoryImpl(StreakModule_Companion_ApiFactory.api(backend.retrofit), backend.checker)
        val component = DefaultStreakComponent(
            DefaultComponentContext(LifecycleRegistry()), {}, MutableValue(Nullable(users.getUserSynchronized())), {},
            users, repository, backend.events,
        )
        waitUntil { component.calendarDays.value.isNotEmpty() && component.strikeDays.value > 0 }
        assertEquals(2, component.strikeDays.value)
        component.onEvent(StreakEvent.LoadNewMonth)
        waitUntil { component.calendarDays.value.size == 2 }
        val trained = component.calendarDays.value.map { month -> month.calendar.filter { it.train }.map { it.date } }
        assertEquals(days.groupBy { YearMonth.from(it) }.values.map { month -> month.map { it.toString() } }, trained)
    }

    @Test
    fun signedOutGetsTheDemoOnlyWhenTheCallSucceeds() = TestBackend().use { backend ->
        val repository = StreakRepositoryImpl(StreakModule_Companion_ApiFactory.api(backend.retrofit), backend.checker)
        val demo = runBlocking { repository.loadStreakCalendar(-1, 2024, 10) } as Result.Success
        assertEquals(StreakCalendarModel.Demo, demo.data)
        assertTrue(demo.data.isDemo)
        backend.online = false
        val offline = runBlocking { repository.loadStreakCalendar(-1, 2024, 10) } as Result.Error
        assertTrue(offline.exception is ApiError.NoConnectivityException)
    }
}
