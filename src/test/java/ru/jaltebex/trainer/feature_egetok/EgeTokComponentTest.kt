/*
 * Drives the short-video feed component under Robolectric against a TestBackend, checking likes
 * and comments, the subject filter and where a demo lesson video is placed. Each test builds the
 * component through egeTokComponent, which wires the real repositories to the backend's retrofit,
 * checker and context. It then sends events and reads the component's state flows. Results reach
 * the main looper only after background requests, so every check first polls with awaitMain
 * instead of reading state right after an event.
 */
package ru.jaltebex.trainer.feature_egetok

import android.os.Looper
import java.time.Duration
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredata.di.GsonModule
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.feature_egetokaccount.data.EgeTokAccountRepositoryImpl
import ru.bradenix.trainer.feature_egetokaccount.di.EgeTokAccountModule_Companion_ApiFactory
import ru.bradenix.trainer.feature_rating.StandInStudents
import ru.bradenix.trainer.featuresubjects.data.SubjectsRepositoryImpl
import ru.bradenix.trainer.featuresubjects.di.SubjectsModule
import ru.bradenix.trainer.featuresubjects.di.SubjectsNetworkModule
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.userRepository
import ru.jaltebex.trainer.feature_egetok.data.EgeTokApi
import ru.jaltebex.trainer.feature_egetok.data.EgeTokRepositoryImpl
import ru.jaltebex.trainer.feature_egetok.di.DataStoreModule
import ru.jaltebex.trainer.feature_egetok.presentation.DefaultEgeTokComponent
import ru.jaltebex.trainer.feature_egetok.presentation.ApplySubjectSelection
import ru.jaltebex.trainer.feature_egetok.presentation.EgeTokEvent
import ru.jaltebex.trainer.feature_egetok.presentation.ToggleSubject

/** Runs main-looper work, delayed tasks too, until the condition holds (requests run on IO). */
fun awaitMain(condition: () -> Boolean) {
    // Polls at most 500 times. Each round moves the paused main looper's clock 50 ms and sleeps 10
    // ms of real time, so about 5 s pass before the failure.
    repeat(500) {
        // idleFor also runs tasks posted with a delay that fall due within the 50 ms, which a
        // plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached")
}

/** The feed component as the Dagger graph builds it (egeTokRepositoryImpl()) over this backend. */
fun TestBackend.egeTokComponent(
    user: StateFlow<Nullable<User>> = MutableStateFlow(Nullable(null)),
    onOpenAccount: (Int) -> Unit = {},
) = DefaultEgeTokComponent(
    DefaultComponentContext(LifecycleRegistry()), {}, {}, {}, {}, {}, null, null, onOpenAccount, null, null,
    user,
    EgeTokRepositoryImpl(retrofit.create(EgeTokApi::class.java), checker,
        SubjectsRepositoryImpl(SubjectsNetworkModule.subjectsApi(retrofit), checker, SubjectsModule.provideSubjectsDataStore(context)),
        GsonModule.jsonParser(GsonModule.gson()), DataStoreModule.dataStore(context),
        EgeTokAccountRepositoryImpl(checker, EgeTokAccountModule_Companion_ApiFactory.api(retrofit)), context),
    events, metrics, userRepository(),
)

@RunWith(RobolectricTestRunner::class)
class EgeTokComponentTest {
    @Test
    fun theFeedLoadsALikeCountsOnceAndACommentWithItsReplyIsListed() = TestBackend().use { backend ->
        backend.token = StandInStudents.signUp(backend, "9001112233", "Ivan").second
        val feed = backend.egeTokComponent()
        awaitMain { feed.pages.value.size >= 2 && !feed.isNewToksLoading.value }
        // Captured before liking, so its likes and comments counts are the baseline for the checks
        // below.
        val tok = feed.pages.value.first()
        // Each event carries the page as it stands, so the second may see it already liked. The
        // backend flips a like on every request, so two likes reaching it would restore the
        // baseline; the checks expect one more.
        repeat(2) { feed.onEvent(EgeTokEvent.Like(feed.pages.value.first(), selected = true)) }
        val api = backend.retrofit.create(EgeTokApi::class.java)
        // Reads the server's count straight from the API, bypassing the component, and repeats the
        // request each round until it is one above the baseline.
        awaitMain { kotlinx.coroutines.runBlocking { api.getTokById(tok.id, "test").body()!!.count_likes } == tok.likes + 1 }
        assertEquals(tok.likes + 1, feed.pages.value.first().likes)

        feed.onSendComment(tok, "Почему так?", null)
        awaitMain { feed.comments.value.isNotEmpty() && !feed.isSending.value }
        // single also checks that the new comment is the only top-level one listed for this tok.
        val question = feed.comments.value.single()
        // Passes the question's id as parent; the backend accepts only a parent comment of the
        // same tok.
        feed.onSendComment(tok, "Потому что", question.id)
        // The reply is nested under the question, so the list still holds a single top-level
        // comment.
        awaitMain { feed.comments.value.single().subcomments.isNotEmpty() && !feed.isSending.value }
        assertEquals("Потому что", feed.comments.value.single().subcomments.single().content)
        // The question and the reply both count: baseline plus 2.
        assertEquals(tok.comments + 2, feed.pages.value.first().comments)
    }

    @Test
    fun theSubjectFilterIsSentAndStoredAndTheFeedReloadsAfterTheCurrentTok() = TestBackend().use { backend ->
        backend.token = StandInStudents.signUp(backend, "9001112234", "Olga").second
        val feed = backend.egeTokComponent()
        // Waits for five toks, the end of loading and three selected subjects, so the toggles
        // below act on a loaded selection.
        awaitMain { feed.pages.value.size == 5 && !feed.isNewToksLoading.value && feed.selectedSubjects.value.size == 3 }
        // Toggling flips each subject. If subjects 1, 2 and 3 all start selected, flipping 1 and 2
        // leaves only 3, which the last check expects.
        feed.subjects.value.filter { it.id != 3 }.forEach { feed.onEvent(ToggleSubject(it)) }
        val current = feed.pages.value[1]
        var hidden = false
        // The hide callback must run before onEvent returns, since assertTrue follows with no
        // wait.
        feed.onEvent(ApplySubjectSelection(current) { hidden = true })
        assertTrue(hidden)
        // 7 pages: the two up to and including the current tok are kept, and five filtered toks
        // follow.
        awaitMain { feed.pages.value.size == 7 && !feed.isNewToksLoading.value }
        assertEquals(current, feed.pages.value[1])
        // Every new tok has subject 3, so the filter reached the feed requests.
        assertTrue(feed.pages.value.drop(2).all { it.subjectId == 3 })
        // The selection is kept under SELECTED_SUBJECTS and read back from there
        assertEquals(listOf(3), kotlinx.coroutines.runBlocking { feed.egeTokRepository.selectedSubjects.first() }.map { it.id })
    }

    @Test
    fun aDemoLessonVideoFollowsTheTenthTokOnlyForUsersShownAds() = TestBackend().use { backend ->
        val demo = "https://media.example/videos/demo_lesson.mp4"
        val premium = User("Anna", "Ivanova", "t", 1, null, isPremium = true, trialStartDate = 0, isBoughtCourses = false)
        // Pairs each user with the page indices expected to hold the demo: [15] with no user,
        // right after the first 15 toks, and none for the premium user. Both feeds share one
        // backend.
        for ((user, demos) in listOf(null to listOf(15), premium to emptyList())) {
            val feed = backend.egeTokComponent(MutableStateFlow(Nullable(user)))
            // Loads three batches of five. It waits for 5 and asks for more, then waits for 10 and
            // asks again.
            for (size in listOf(5, 10)) {
                awaitMain { feed.pages.value.size == size && !feed.isNewToksLoading.value }
                feed.onEvent(EgeTokEvent.LoadMore)
            }
            // 15 toks plus one page per expected demo: 16 with no user, 15 for the premium one.
            awaitMain { feed.pages.value.size == 15 + demos.size && !feed.isNewToksLoading.value }
            // Compares positions, not only the count, so a demo anywhere but index 15 fails.
            assertEquals(demos, feed.pages.value.indices.filter { feed.pages.value[it].url == demo })
        }
    }
}
