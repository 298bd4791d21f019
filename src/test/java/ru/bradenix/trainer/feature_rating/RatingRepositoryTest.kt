/*
 * Tests the student and team ratings through RatingRepositoryImpl and through the rating component
 * and its Compose content. The repository is built from the rating module's two Retrofit apis (on
 * retrofit and gameRetrofit) and the backend's checker. Students and their answers are created
 * with StandInStudents, so each ranking comes from points the server counted. backend.token
 * decides whose view the repository gets. The tests cover paging and the student's own place,
 * switching periods on the screen, and the demo rows shown when there is no student or no team.
 */
package ru.bradenix.trainer.feature_rating

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import ru.bradenix.trainer.feature_rating.presentation.RatingContent
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.feature_rating.data.RatingRepositoryImpl
import ru.bradenix.trainer.feature_rating.di.RatingNetworkModule_Api2Factory
import ru.bradenix.trainer.feature_rating.di.RatingNetworkModule_ApiFactory
import ru.bradenix.trainer.feature_rating.domain.RatingModel
import ru.bradenix.trainer.feature_rating.domain.RatingType
import ru.bradenix.trainer.feature_rating.presentation.DefaultRatingComponent
import ru.bradenix.trainer.feature_rating.presentation.RatingEvent
import ru.bradenix.trainer.featureuser.userRepository
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry

@RunWith(RobolectricTestRunner::class)
class RatingRepositoryTest {
    @get:Rule
    val compose = createComposeRule()

    private fun repository(backend: TestBackend) = RatingRepositoryImpl(
        RatingNetworkModule_ApiFactory.api(backend.retrofit),
        RatingNetworkModule_Api2Factory.api2(backend.gameRetrofit),
        backend.checker,
    )

    @Test
    fun studentsAreRankedByPointsWithTheOwnPlaceAndPaged() = TestBackend().use { backend ->
        val (first, firstToken) = StandInStudents.signUp(backend, "79990000001", "Аня")
        val (second, secondToken) = StandInStudents.signUp(backend, "79990000002", "Борис")
        StandInStudents.answer(backend, firstToken, 1101, "4")
        StandInStudents.answer(backend, secondToken, 1101, "4")
        StandInStudents.answer(backend, secondToken, 1102, "0,25")
        // Reading as the first student, so the page's own row is theirs.
        backend.token = firstToken
        val repository = repository(backend)
        runBlocking {
            // There is one row per page. The second student answered one more task, so they lead
            // at offset 0, and the first student's own row shows place 2.
            val page = (repository.getRatingByType(1, 0, RatingType.Week) as Result.Success).data
            assertEquals(listOf(second), page.users.map { it.id })
            assertEquals(first to 2, page.student!!.id to page.student!!.position)
            // Offset 1 holds the next row, which is the first student.
            val next = (repository.getRatingByType(1, 1, RatingType.Week) as Result.Success).data
            assertEquals(listOf(first), next.users.map { it.id })
        }
    }

    @Test
    fun theRatingScreenListsStudentsOfThePeriodAndSwitchesPeriods() = TestBackend().use { backend ->
        val users = backend.userRepository()
        val me = kotlinx.coroutines.runBlocking { StandInStudents.signIn(backend, users, "9004445566", "Дина") }
        StandInStudents.answer(backend, backend.token!!, 1201, "1101")
        val component = DefaultRatingComponent(DefaultComponentContext(LifecycleRegistry()), {}, false, repository(backend), users, backend.events)
        // Wait, while running the main looper, until the first rows are in and loading has
        // stopped.
        StandInStudents.idleUntil { component.rating.value.users.isNotEmpty() && !component.isRatingLoading.value }
        assertEquals(listOf(me), component.rating.value.users.map { it.id })
        assertEquals(me to 1, component.rating.value.student!!.id to component.rating.value.student!!.position)
        compose.setContent { RatingContent(component, Modifier) }
        compose.onAllNodesWithText("Дина", substring = true).onFirst().assertExists()
        // Switching to the week period reloads the rating. The wait checks both the new type and
        // that rows came back for it.
        component.onEvent(RatingEvent.UpdateRatingType(RatingType.Week))
        StandInStudents.idleUntil { component.ratingType.value == RatingType.Week && component.rating.value.users.isNotEmpty() && !component.isRatingLoading.value }
        assertEquals(listOf(me), component.rating.value.users.map { it.id })
        // Asking for the next page adds nothing: the only student is already listed, so the size
        // stays 1.
        component.onEvent(RatingEvent.LoadNewRating)
        StandInStudents.idleUntil { !component.isRatingLoading.value }
        assertEquals(1, component.rating.value.users.size)
    }

    @Test
    fun aSignedOutStudentAndATeamlessUserSeeTheDemoRowFromTheSecondPage() = TestBackend().use { backend ->
        val repository = repository(backend)
        runBlocking {
            // While signed out, the own row is the demo student and the first page is empty.
            val students = (repository.getRatingByType(10, 0, RatingType.All) as Result.Success).data
            assertEquals(RatingModel.demoStudent to emptyList<RatingModel>(), students.student to students.users)
            // From the second page (offset 10) on, the list gets the demo student row.
            assertEquals(listOf(RatingModel.demoStudent), (repository.getRatingByType(10, 10, RatingType.All) as Result.Success).data.users)
            backend.token = StandInStudents.signUp(backend, "79990000003", "Вера").second
            // A signed-up user with no team gets the team demo row, both as their own row and in
            // the list.
            val teams = (repository.getTeamsRatingByType(10, 10, RatingType.Month) as Result.Success).data
            assertEquals(RatingModel.demo to listOf(RatingModel.demo), teams.student to teams.users)
        }
    }

}
