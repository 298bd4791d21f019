/*
 * Checks the mock-exam results screen and its repository against TestBackend, using the real
 * repository and its Retrofit api. The solveProbnik helper plays a student's exam through raw HTTP
 * calls, so results exist on the server before the component or repository asks for them. The
 * first test starts signed out, then signs in and feeds the new user into the value the component
 * watches. It expects the list to reload from the server and to render. The second test checks the
 * signed-out sample data and that the subject filter is applied on the server side.
 */
package ru.bradenix.trainer.feature_probnikstats

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.feature_probnikstats.data.ProbnikStatsRepositoryImpl
import ru.bradenix.trainer.feature_probnikstats.di.ProbnikStatsModule_Companion_ApiFactory
import ru.bradenix.trainer.feature_probnikstats.presentation.DefaultProbnikStatsComponent
import ru.bradenix.trainer.feature_probnikstats.presentation.ProbnikStatsContent
import ru.bradenix.trainer.feature_streak.signedInUsers
import ru.bradenix.trainer.feature_streak.waitUntil
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.userRepository

@RunWith(RobolectricTestRunner::class)
class ProbnikStatsTest {
    @get:Rule
    val compose = createComposeRule()

    /** Starts a mock exam of the variant on the stand-in, answers the given tasks and finishes it. */
    private fun TestBackend.solveProbnik(variant: Int, vararg answers: Pair<Int, String>) {
        // Every call here is a form request carrying the backend's token as "Token <token>", and
        // the reply body is parsed as a JSON object.
        fun call(path: String, method: String, vararg fields: Pair<String, String>) = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + path).header("Authorization", "Token $token")
                .method(method, FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()).build()
        ).execute().use { JSONObject(it.body!!.string()) }
        // Starting an attempt returns its id, and every answer and the final PUT must name that
        // id.
        val id = call("api/v1/student-trial-variant/", "POST", "trial_variant" to "$variant").getInt("id")
        answers.forEach { (task, answer) ->
            call("api/v1/homework/task/train/answer", "POST", "task" to "$task", "content" to answer, "student_trial_variant" to "$id")
        }
        call("api/v1/student-trial-variant/$id/", "PUT", "finished" to "true")
    }

    @Test
    fun aSignInOnTheScreenListsTheServersResultsAndTheBestScore(): Unit = TestBackend().use { backend ->
        val users = backend.userRepository()
        val user = MutableValue(Nullable<User?>(null))
        val repository = ProbnikStatsRepositoryImpl(users, backend.checker, ProbnikStatsModule_Companion_ApiFactory.api(backend.retrofit))
        val component = DefaultProbnikStatsComponent(
            DefaultComponentContext(LifecycleRegistry()), {}, {}, user, null, { _, _ -> },
            repository, backend.events, backend.metrics,
        )
        // While signed out, the component first shows the six sample rows.
        waitUntil { component.probnikStats.value.size == 6 }
        backend.signedInUsers(users = users)
        backend.solveProbnik(61, 1001 to "а")
        backend.solveProbnik(62)
        // Pushing the signed-in user into the value the component watches makes it load the two
        // results just created.
        user.value = Nullable(users.getUserSynchronized())
        waitUntil { component.probnikStats.value.size == 2 }
        val best = component.maxProbnikPoints.value
        // The list is newest first, since variant 62 was finished last. Variant 61, the one with
        // an answered task, is marked best.
        assertEquals(listOf(62 to false, 61 to true), component.probnikStats.value.map { it.variantId to it.isBest })
        compose.setContent { ProbnikStatsContent(component) }
        compose.onNodeWithText("$best / 100", substring = true).assertExists()
        val list = compose.onNode(hasScrollToNodeAction())
        // Point labels go through the plural resource, so the expected texts match whatever plural
        // form the locale picks for each count.
        val points = { n: Int -> backend.context.resources.getQuantityString(R.plurals.probnik_stats_probnik_points, n, n) }
        // Each text must be reachable by scrolling the list; the scroll fails if no node has that
        // text.
        listOf("Лучший", points(best), points(0)).forEach { list.performScrollToNode(hasText(it)) }
    }

    @Test
    fun signedOutGetsTheSampleListAndTheFilterGoesToTheServer(): Unit = TestBackend().use { backend ->
        val demo = runBlocking {
            ProbnikStatsRepositoryImpl(backend.userRepository(), backend.checker, ProbnikStatsModule_Companion_ApiFactory.api(backend.retrofit))
                .getProbnikStats(Slug.physics)
        } as Result.Success
        // The signed-out sample has a best score of 95 and six dated rows, newest first.
        assertEquals(95, demo.data.second)
        assertEquals(listOf("13.10.2024", "10.10.2024", "30.09.2024", "27.09.2024", "23.09.2024", "20.09.2024"), demo.data.first.map { it.date })
        val users = backend.signedInUsers()
        backend.solveProbnik(61, 1001 to "а")
        val repository = ProbnikStatsRepositoryImpl(users, backend.checker, ProbnikStatsModule_Companion_ApiFactory.api(backend.retrofit))
        // The filter goes to the server: the one finished exam counts under ru_lang and not under
        // profile_math.
        assertEquals(0, (runBlocking { repository.getProbnikStats(Slug.profile_math) } as Result.Success).data.first.size)
        assertEquals(1, (runBlocking { repository.getProbnikStats(Slug.ru_lang) } as Result.Success).data.first.size)
    }
}
