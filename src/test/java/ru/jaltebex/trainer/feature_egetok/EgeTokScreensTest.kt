/*
 * Robolectric Compose UI tests for the feed, account and comment-thread screens. The first two
 * tests build a real component over a TestBackend and render it inside LocalMetrics from that
 * backend. They then gate on awaitMain conditions over the component's state flows before matching
 * nodes by text, and record navigation callbacks into local vars to assert on. The thread test
 * renders CommentThreadItem alone from hand-built Comment values and needs no backend.
 */
package ru.jaltebex.trainer.feature_egetok

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange
import androidx.compose.ui.test.performScrollTo
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.feature_rating.StandInStudents
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.feature_egetokaccount.data.EgeTokAccountRepositoryImpl
import ru.bradenix.trainer.feature_egetokaccount.di.EgeTokAccountModule_Companion_ApiFactory
import ru.bradenix.trainer.feature_egetokaccount.presentation.DefaultEgeTokAccountComponent
import ru.bradenix.trainer.feature_egetokaccount.presentation.EgeTokAccountContent
import ru.jaltebex.trainer.feature_egetok.domain.Comment
import ru.jaltebex.trainer.feature_egetok.presentation.CommentThreadItem
import ru.jaltebex.trainer.feature_egetok.presentation.egeTokContent

@RunWith(RobolectricTestRunner::class)
class EgeTokScreensTest {
    /**
     * The get target exposes the rule to JUnit through the property's getter; each test gets a
     * fresh compose rule, and setContent may run only once per test.
     */
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun theFeedShowsTheCurrentTokItsAuthorOpensTheAccountAndCommentsOpenInASheet() = TestBackend().use { backend ->
        var opened: Int? = null
        backend.token = StandInStudents.signUp(backend, "9001112233", "Ivan").second
        val feed = backend.egeTokComponent(onOpenAccount = { opened = it })
        rule.setContent { CompositionLocalProvider(LocalMetrics provides backend.metrics) { egeTokContent(feed, Modifier) } }
        // Assertions below read the first page, so the test waits until all five pages have
        // loaded.
        awaitMain { feed.pages.value.size == 5 }
        val tok = feed.pages.value.first()
        // onFirst accepts the description matching several nodes, as when more than one page is
        // composed.
        rule.onAllNodesWithText(tok.description).onFirst().assertExists()
        (1..6).forEach { n -> feed.onSendComment(tok, "Вопрос $n", null); awaitMain { feed.comments.value.size == n && !feed.isSending.value } }
        // The comments button (next to the like) opens the comments sheet; its list, taller than
        // the sheet, scrolls to the oldest comment
        rule.onAllNodesWithContentDescription("")[1].performClick()
        rule.onNodeWithText("Комментарии").assertExists()
        // Outer scroll containers can also hold the text, so onLast takes the last matching
        // container with a vertical scroll range.
        val list = rule.onAllNodes(hasAnyDescendant(hasText("Вопрос 1")) and SemanticsMatcher.keyIsDefined(VerticalScrollAxisRange)).onLast()
        // A maxValue above zero shows the list overflows, so the scroll on the next line actually
        // moves; six comments are sent above to get that overflow.
        assertTrue(list.fetchSemanticsNode().config[VerticalScrollAxisRange].maxValue() > 0f)
        rule.onNodeWithText("Вопрос 1").performScrollTo().assertIsDisplayed()
        // Clicking the author's name must pass that account's id to onOpenAccount; tok.account is
        // taken as non-null here.
        rule.onAllNodesWithText(tok.account!!.name).onFirst().performClick()
        assertEquals(tok.account!!.id, opened)
    }

    @Test
    fun anAccountShowsItsHeaderLinksAndVideosAndATileOpensTheFeed() = TestBackend().use { backend ->
        var opened: Pair<Int, Int>? = null
        // The component is built by hand over a fresh LifecycleRegistry, with the repository wired
        // to the backend's Retrofit; the tile callback records its id and offset as a pair.
        val account = DefaultEgeTokAccountComponent(DefaultComponentContext(LifecycleRegistry()), {}, 1,
            { id, offset -> opened = id to offset }, MutableStateFlow(Nullable(null)),
            EgeTokAccountRepositoryImpl(backend.checker, EgeTokAccountModule_Companion_ApiFactory.api(backend.retrofit)), backend.events)
        rule.setContent {
            CompositionLocalProvider(LocalMetrics provides backend.metrics) { EgeTokAccountContent(Modifier, account) }
        }
        // Both flags are needed: info must be present and no newer load may still be running
        // before the header is read.
        awaitMain { account.info.value.value != null && !account.isNewInfoLoading.value }
        val info = account.info.value.value!!
        rule.onNodeWithText(info.name).assertExists()
        rule.onNodeWithText("Учиться со мной").assertExists()
        // Tile 82 is the last with its count (the first tile may show the same one)
        val counts = rule.onAllNodesWithText(info.tiktoks[1].viewsCount)
        counts[counts.fetchSemanticsNodes().size - 1].performClick()
        assertEquals(82 to 1, opened)
    }

    @Test
    fun aThreadShowsTwoRepliesUntilUnfoldedAndAReplyTargetsItsComment() {
        // a reply's text starts with the name it answers, as the input bar sends it, and is shown once
        val replies = (1..3).map { Comment(10 + it, "Author$it", null, "Ivan, Reply$it", "Ivan", emptyList()) }
        var target: Comment? = null
        // The reply callback stores the Comment it was given, so the assertion can tell which
        // reply was targeted.
        rule.setContent { CommentThreadItem(Comment(1, "Ivan", null, "Question", null, replies)) { target = it } }
        rule.onNodeWithText("Ivan, Reply2").assertExists()
        rule.onNodeWithText("Ivan, Reply3").assertDoesNotExist()
        // Collapsed, the thread shows two of three replies, so the button counts 3 − 2 = 1 hidden
        // reply.
        rule.onNodeWithText("Показать 1 ответ").performClick()
        rule.onNodeWithText("Ivan, Reply3").assertExists()
        rule.onNodeWithText("Скрыть ответы").assertExists()
        // The reply buttons run in list order: root comment first, then each visible reply, so
        // index 2 is the second reply, replies[1].
        rule.onAllNodesWithText("Ответить")[2].performClick()
        assertEquals(replies[1], target)
    }
}
