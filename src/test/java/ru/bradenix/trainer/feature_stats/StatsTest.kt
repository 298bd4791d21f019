/*
 * Tests the stats screen end to end on TestBackend: StatsRepositoryImpl with its subjects
 * repository, the stats component, and its Compose content. statsRepository assembles the
 * repository from the network modules and records every widget update in a list. The stats helper
 * builds the component with the mock-exam repository replaced by an empty one. It composes the
 * screen at once and runs the main looper until the first month has loaded. Tests sign in through
 * StandInStudents and answer tasks so the server has results. They then check the component's
 * values, the rendered texts and the callbacks it calls, for own, team and team-member stats and
 * for a signed-out user.
 */
package ru.bradenix.trainer.feature_stats

import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import java.time.LocalDate
import java.time.YearMonth
import java.time.Duration
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onParent
import androidx.compose.ui.semantics.SemanticsProperties
import ru.bradenix.trainer.coredomain.UserInfoModel
import ru.bradenix.trainer.feature_teams.teamsRepository
import org.junit.Test
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.feature_stats.presentation.StatsContent
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredata.cache.lrucache.LruCacheProvider
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStat
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStatsRepository
import ru.bradenix.trainer.feature_rating.StandInStudents
import ru.bradenix.trainer.feature_stats.data.StatsRepositoryImpl
import ru.bradenix.trainer.feature_stats.di.StatsNetworkModule
import ru.bradenix.trainer.feature_stats.domain.LastTrainModel
import ru.bradenix.trainer.feature_stats.domain.TrainDaysWidgetUpdater
import ru.bradenix.trainer.feature_stats.presentation.DefaultStatsComponent
import ru.bradenix.trainer.feature_stats.presentation.StatsEvent
import ru.bradenix.trainer.featuresubjects.data.SubjectsRepositoryImpl
import ru.bradenix.trainer.featuresubjects.di.SubjectsModule
import ru.bradenix.trainer.featuresubjects.di.SubjectsNetworkModule
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository
import ru.bradenix.trainer.featureuser.userRepository

/** The stats repository as the Dagger graph builds it (id 0); [widgetDays] records the widget updates. */
internal fun TestBackend.statsRepository(user: UserRepository, widgetDays: MutableList<String?> = mutableListOf()) = StatsRepositoryImpl(
    StatsNetworkModule.statsApi(retrofit), StatsNetworkModule.teamStatsApi(gameRetrofit), checker,
    SubjectsRepositoryImpl(SubjectsNetworkModule.subjectsApi(retrofit), checker, SubjectsModule.provideSubjectsDataStore(context)),
    object : TrainDaysWidgetUpdater { override suspend fun update(days: String?) { widgetDays += days } },
    user,
)

@RunWith(RobolectricTestRunner::class)
class StatsTest {
    @get:Rule
    val compose = createComposeRule()

    /** The user's own stats (or [teamId]'s with [teamStats]) as the root builds them, with the given ways out. */
    private fun TestBackend.stats(users: UserRepository, openRating: (Boolean) -> Unit = {}, quickTraining: (Int, Int) -> Unit = { _, _ -> },
        teamId: Int? = null, teamStats: Pair<Int, Int>? = null) = DefaultStatsComponent(
        DefaultComponentContext(LifecycleRegistry()), {}, openRating, null, teamId, teamStats, {}, {}, {}, {}, quickTraining, {}, {}, {}, {}, false, {},
        statsRepository(users),
        object : ProbnikStatsRepository {
            // There are no mock-exam results: an empty list with a best score of 0.
            override suspend fun getProbnikStats(filterSubject: Slug?) = Result.Success(emptyList<ProbnikStat>() to 0)
        },
        users, events, LruCacheProvider(), metrics,
    ).also { component ->
        // composed before the first month arrives, as the program shows it
        compose.setContent { CompositionLocalProvider(LocalMetrics provides metrics) { StatsContent(component, Modifier) } }
        // Waits until the stats have loaded and at least one month of the calendar is in.
        StandInStudents.idleUntil { !component.isStatsLoading.value && component.calendarDays.value.isNotEmpty() }
    }

    @Test
    fun quickTrainingFromTheDetailedStatsAsksForTheTaskNumbersTasks() = TestBackend().use { backend ->
        val users = backend.userRepository()
        runBlocking { StandInStudents.signIn(backend, users, "9001112266", "Аня") }
        // One correct answer gives profile maths results, so its detailed stats have a task row to
        // tap.
        StandInStudents.answer(backend, backend.token!!, 1101, "4")
        // started records the subject and task id that the quick-training callback receives.
        var started: Pair<Int, Int>? = null
        backend.stats(users, quickTraining = { subject, number -> started = subject to number })
        // The subject row may be off screen, so scroll the first scrollable container to it before
        // clicking.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Профильная математика"))
        compose.onNodeWithText("Профильная математика").performClick()
        // The detailed stats open asynchronously; wait up to 5 s for the task row.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Задание 1").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Задание 1").performClick()
        // the training takes the task number's id (301 is number 1 of profile maths), not the number shown
        assertEquals(3 to 301, started)
    }

    @Test
    fun theRatingRowOpensTheStudentRating() = TestBackend().use { backend ->
        val users = backend.userRepository()
        runBlocking { StandInStudents.signIn(backend, users, "9001112277", "Аня") }
        // opened records the flag that openRating is called with.
        var opened: Boolean? = null
        backend.stats(users, openRating = { opened = it })
        compose.onNodeWithText("Рейтинг").performClick()
        // The student rating is requested with false.
        assertEquals(false, opened)
    }

    @Test
    fun aTeamsStatsShowItsPlaceAndPoints() = TestBackend().use { backend ->
        val users = backend.userRepository()
        runBlocking { StandInStudents.signIn(backend, users, "9001112288", "Оля") }
        val teams = backend.teamsRepository(users)
        runBlocking { teams.createTeam("Сова", null) }
        // One answer after creating the team gives it place 1 with 1 point.
        StandInStudents.answer(backend, backend.token!!, 1101, "4")
        // Team info is read after the answer, so its place and points include that answer.
        val team = (runBlocking { teams.getTeamInfo() } as Result.Success).data
        assertEquals(1 to 1, team.ratingPosition to team.pointsCount)
        // the teams screen hands its place and points on as it opens the team's stats
        backend.stats(users, teamId = team.id, teamStats = team.ratingPosition to team.pointsCount)
        // Collects, in order, the texts of the sibling nodes of the points label. Nodes without
        // text become empty strings. indexOf then finds the place label, and the four texts from
        // there must be label, value, label, value.
        val texts = compose.onNodeWithText("Баллы команды").onParent().onChildren().fetchSemanticsNodes()
            .map { it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString() }
        val at = texts.indexOf("Место в рейтинге")
        assertEquals(listOf("Место в рейтинге", "1", "Баллы команды", "1"), texts.subList(at, at + 4))
    }

    @Test
    fun aTeamCalendarOnAMonthWithNoTrainedDaysStopsAskingForMonths() = TestBackend().use { backend ->
        val users = backend.userRepository()
        runBlocking { StandInStudents.signIn(backend, users, "9001112299", "Оля") }
        val teams = backend.teamsRepository(users)
        val team = (runBlocking { teams.createTeam("Сова", null) } as Result.Success).data
        // nobody has trained: the visible (current) month has no trained days
        val component = backend.stats(users, teamId = team.id)
        // Scroll to the calendar legend so that the calendar is laid out on screen.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Обозначения"))
        // the two months before it are loaded ahead, then no more are asked for
        // compose's frames and the main looper's clock both move on, as they do on a device
        StandInStudents.idleUntil { compose.waitForIdle(); component.calendarDays.value.size >= 3 && !component.isMonthLoading.value }
        // Ten more rounds of 100 ms, in both real and looper time, give any further month request
        // the chance to appear before the months are counted.
        repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); compose.waitForIdle() }
        // The current month's label, using the default locale's standalone month name, must still
        // be on screen.
        compose.onNodeWithText(YearMonth.now().format(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault()))).assertExists()
        // No fourth month was requested.
        assertEquals(3, component.calendarDays.value.size)
    }

    @Test
    fun ownStatsShowSubjectResultsTrainedDaysAndLoadThePreviousMonth() = TestBackend().use { backend ->
        val users = backend.userRepository()
        runBlocking { StandInStudents.signIn(backend, users, "9001112233", "Аня") }
        StandInStudents.answer(backend, backend.token!!, 1101, "4")
        // Answering 1101 correctly and 1102 incorrectly gives profile maths one answer of each
        // kind.
        StandInStudents.answer(backend, backend.token!!, 1102, "1")
        val widgetDays = mutableListOf<String?>()
        // The lifecycle is kept in a variable so the test can resume it after the component is
        // built.
        val lifecycle = LifecycleRegistry()
        val component = DefaultStatsComponent(
            DefaultComponentContext(lifecycle), {}, {}, null, null, null, {}, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}, false, {},
            backend.statsRepository(users, widgetDays),
            // the mock-exam repository stays out of the build (its area); none are recorded here
            object : ProbnikStatsRepository {
                override suspend fun getProbnikStats(filterSubject: Slug?) = Result.Success(emptyList<ProbnikStat>() to 0)
            },
            users, backend.events, LruCacheProvider(), backend.metrics,
        )
        lifecycle.resume()
        StandInStudents.idleUntil { !component.isStatsLoading.value && component.calendarDays.value.isNotEmpty() }
        // single also fails if profile maths appears more than once.
        val math = component.stats.value.single { it.subjectModel.slug == Slug.profile_math }
        assertEquals(1 to 1, math.correctCount to math.incorrectCount)
        // Only the current month has loaded so far.
        val month = component.calendarDays.value.single()
        assertEquals(1, month.trainDays)
        assertTrue(month.calendar.single { it.date == LocalDate.now().toString() }.trained)
        // The widget last received this month's trained-day count, as a string.
        assertEquals("1", widgetDays.last())
        compose.setContent { CompositionLocalProvider(LocalMetrics provides backend.metrics) { StatsContent(component, Modifier) } }
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Успеваемость"))

        // a second page request while the first one loads is dropped: one month back per page
        component.onEvent(StatsEvent.LoadNewMonth)
        component.onEvent(StatsEvent.LoadNewMonth)
        StandInStudents.idleUntil { component.calendarDays.value.size == 2 && !component.isMonthLoading.value }
        assertEquals(2, component.calendarDays.value.size)
        val previous = YearMonth.now().minusMonths(1).toString()
        // The new month goes to the front of the list and holds only days of the previous month.
        assertTrue(component.calendarDays.value.first().calendar.all { it.date.startsWith(previous) })
    }

    @Test
    fun aTeamMembersStatsShowTheirResultsAndThePushGoesToThem() = TestBackend().use { backend ->
        val users = backend.userRepository()
        runBlocking { StandInStudents.signIn(backend, users, "9003334455", "Оля") }
        val ownerToken = backend.token!!
        val teams = backend.teamsRepository(users)
        val team = (runBlocking { teams.createTeam("Команда", null) } as Result.Success).data
        val (member, memberToken) = StandInStudents.signUp(backend, "79990000007", "Петя")
        // The member joins and answers with their own token set on the backend. The owner's token
        // is then restored, so the stats are read as the owner.
        backend.token = memberToken
        assertTrue(runBlocking { teams.checkInviteCode(team.inviteCode) } is Result.Success)
        StandInStudents.answer(backend, memberToken, 1101, "4")
        backend.token = ownerToken
        // the teams screen caches the member it opens; the slot shows that profile
        val cache = LruCacheProvider().apply { save(UserInfoModel(member, null, "Петя", "Иванов", ""), member.toString()) }
        val component = DefaultStatsComponent(
            DefaultComponentContext(LifecycleRegistry()), {}, {}, member, team.id, null, {}, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}, false, {},
            backend.statsRepository(users),
            object : ProbnikStatsRepository {
                override suspend fun getProbnikStats(filterSubject: Slug?) = Result.Success(emptyList<ProbnikStat>() to 0)
            },
            users, backend.events, cache, backend.metrics,
        )
        StandInStudents.idleUntil { !component.isStatsLoading.value && component.calendarDays.value.isNotEmpty() }
        // The member's one correct answer shows in their stats, and today is marked trained.
        assertEquals(1, component.stats.value.single { it.subjectModel.slug == Slug.profile_math }.correctCount)
        assertTrue(component.calendarDays.value.single().calendar.single { it.date == LocalDate.now().toString() }.trained)
        compose.setContent { CompositionLocalProvider(LocalMetrics provides backend.metrics) { StatsContent(component, Modifier) } }
        // The name comes from the cached profile, with first and last name joined.
        compose.onNodeWithText("Петя Иванов").assertExists()

        var sent: Boolean? = null
        // SendPush carries a success callback and a failure callback; sent records which one ran.
        component.onEvent(StatsEvent.SendPush({ sent = true }, { sent = false }, "Я тренируюсь", "Оля идет тренироваться"))
        StandInStudents.idleUntil { sent != null }
        assertEquals(true, sent)
    }

    @Test
    fun aSignedOutUserGetsPlaceholderStatsAndDemoTrainings() = TestBackend().use { backend ->
        val repository = backend.statsRepository(backend.userRepository())
        runBlocking {
            val stats = (repository.getSubjectsStats() as Result.Success).data
            // While signed out, every subject gets a placeholder row, in Slug.entries order.
            assertEquals(Slug.entries, stats.map { it.subjectModel.slug })
            assertTrue((repository.getLastTrains(null) as Result.Success).data.all(LastTrainModel::isDemo))
            // No trained days gives an empty string, not a count.
            assertEquals("", repository.getUserCurrentMonthTrainDays())
        }
    }
}
