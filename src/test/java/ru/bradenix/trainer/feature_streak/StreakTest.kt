package ru.bradenix.trainer.feature_streak

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.onNodeWithText
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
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
import ru.bradenix.trainer.feature_streak.domain.StreakDayModel
import ru.bradenix.trainer.feature_streak.presentation.DefaultStreakComponent
import ru.bradenix.trainer.feature_streak.presentation.StreakContent
import ru.bradenix.trainer.feature_streak.presentation.StreakEvent
import ru.bradenix.trainer.feature_streak.presentation.components.StreakCalendarItem
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.userRepository

@RunWith(RobolectricTestRunner::class)
class StreakTest {
    /**
     * The compose rule hosts the screen or calendar item drawn by the tests.
     */
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theScreenHasTheServersCountAndTrainedDaysOfTwoMonths(): Unit = TestBackend().use { backend ->
        val users = backend.signedInUsers()
        val today = LocalDate.now()
        // The days are the first of last month, yesterday and today. For today 2024-03-10 they are
        // 2024-02-01, 2024-03-09 and 2024-03-10: only the last two are consecutive, so the
        // expected count is 2.
        val days = listOf(YearMonth.now().minusMonths(1).atDay(1), today.minusDays(1), today)
        backend.trainOn(*days.toTypedArray())
        // Trained days are already stored before the component is built, so its first load sees
        // them.
        val repository = StreakRepositoryImpl(StreakModule_Companion_ApiFactory.api(backend.retrofit), backend.checker)
        val component = DefaultStreakComponent(
            DefaultComponentContext(LifecycleRegistry()), {}, MutableValue(Nullable(users.getUserSynchronized())), {},
            users, repository, backend.events,
        )
        // Both the calendar and the count must arrive before asserting, because they can land in
        // either order.
        waitUntil { component.calendarDays.value.isNotEmpty() && component.strikeDays.value > 0 }
        assertEquals(2, component.strikeDays.value)
        // LoadNewMonth adds a second month to calendarDays, and the wait below holds until it is
        // there.
        component.onEvent(StreakEvent.LoadNewMonth)
        waitUntil { component.calendarDays.value.size == 2 }
        // The trained dates of each loaded month, in the list's own order.
        val trained = component.calendarDays.value.map { month -> month.calendar.filter { it.train }.map { it.date } }
        // groupBy keeps the order of first appearance, last month then this one. The example gives
        // [[2024-02-01], [2024-03-09, 2024-03-10]]; if today is the 1st, yesterday falls into last
        // month's group. The component must therefore list the older month first.
        assertEquals(days.groupBy { YearMonth.from(it) }.values.map { month -> month.map { it.toString() } }, trained)
        compose.setContent { StreakContent(component, Modifier) }
        // The subtitle is the plural string for 2, so the drawn screen shows the server's count.
        compose.onNodeWithText(backend.context.resources.getQuantityString(R.plurals.strike_days_subtitle, 2)).assertExists()
    }

    @Test
    fun signedOutGetsTheDemoOnlyWhenTheCallSucceeds() = TestBackend().use { backend ->
        val repository = StreakRepositoryImpl(StreakModule_Companion_ApiFactory.api(backend.retrofit), backend.checker)
        // Id -1 is the signed-out case: with the backend online the repository returns the demo
        // calendar.
        val demo = runBlocking { repository.loadStreakCalendar(-1, 2024, 10) } as Result.Success
        assertEquals(StreakCalendarModel.Demo, demo.data)
        assertTrue(demo.data.isDemo)
        // Offline, the same call gives a connectivity error instead of the demo, so the demo comes
        // only after a successful call.
        backend.online = false
        val offline = runBlocking { repository.loadStreakCalendar(-1, 2024, 10) } as Result.Error
        assertTrue(offline.exception is ApiError.NoConnectivityException)
    }

    @Test
    fun aRunOfTrainedDaysIsOneBandWithRoundedCapsAndALoneDayStaysACircle() {
        // Days 15–21 are never out-dates of the grid, so each number is one cell of this month.
        val month = YearMonth.now()
        // 15–17 form one run and 20 stands alone, with no trained neighbour.
        val trained = setOf(15, 16, 17, 20)
        val days = (1..month.lengthOfMonth()).map { StreakDayModel(month.atDay(it).toString(), it in trained) }
        // The global flag makes modifiers expose their inspector name and arguments. Without it,
        // the background modifier and its shape below cannot be found.
        isDebugInspectorInfoEnabled = true
        compose.setContent { StreakCalendarItem(Modifier, false, false, {}, listOf(StreakCalendarModel(4, 4, days))) }
        // From a day's text node the lookup goes to the parent layout, takes its background
        // modifier and reads that modifier's shape argument.
        val bandShape = { day: Int ->
            compose.onNodeWithText("$day").fetchSemanticsNode().layoutInfo.parentInfo!!.getModifierInfo()
                .map { it.modifier }.filterIsInstance<InspectableValue>().first { it.nameFallback == "background" }
                .inspectableElements.first { it.name == "shape" }.value
        }
        // The corner percentages run topStart, topEnd, bottomEnd, bottomStart. The run's first day
        // is rounded on the left, the middle day is square, the last day is rounded on the right,
        // and the lone day is a circle.
        assertEquals(
            listOf(RoundedCornerShape(100, 0, 0, 100), RectangleShape, RoundedCornerShape(0, 100, 100, 0), CircleShape),
            listOf(15, 16, 17, 20).map(bandShape),
        )
    }

    @Test
    fun aSignInOnTheScreenLoadsTheCountOfTheNewUser(): Unit = TestBackend().use { backend ->
        val users = backend.userRepository()
        // No user at first, so the component starts signed out.
        val user = MutableValue(Nullable<User?>(null))
        val repository = StreakRepositoryImpl(StreakModule_Companion_ApiFactory.api(backend.retrofit), backend.checker)
        val component = DefaultStreakComponent(DefaultComponentContext(LifecycleRegistry()), {}, user, {}, users, repository, backend.events)
        // A signed-out component holds exactly the demo calendar.
        waitUntil { component.calendarDays.value == listOf(StreakCalendarModel.Demo) }
        // The sign-in goes through the same repository instance the component holds.
        backend.signedInUsers(users = users)
        backend.trainOn(LocalDate.now())
        // Publishing the user is what the component reacts to. The wait below only passes after it
        // reloads the new user's count of one day.
        user.value = Nullable(users.getUserSynchronized())
        waitUntil { component.strikeDays.value == 1 }
        compose.setContent { StreakContent(component, Modifier) }
        compose.onNodeWithText(backend.context.resources.getQuantityString(R.plurals.strike_days_subtitle, 1)).assertExists()
    }
}
