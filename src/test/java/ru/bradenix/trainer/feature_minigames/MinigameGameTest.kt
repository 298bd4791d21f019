/*
 * Plays minigames end to end through DefaultMinigamesComponent and MinigamesContent over
 * TestBackend, with one stats repository backed by ObjectsSaver. component builds the component
 * with an optional subject filter or game key. scope opens a game, waits for its stats, and
 * returns a MinigameScopeImpl whose answers go back to the component as events. show composes the
 * popup content. The tests then drive the scope directly or the UI through string resources, and
 * they read the results back from component state and from the stored stats.
 */
package ru.bradenix.trainer.feature_minigames

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import java.lang.reflect.Proxy
import ru.jaltebex.trainer.feature_egetok.domain.EgeTokRepository
import androidx.test.core.app.ApplicationProvider
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredata.cache.ObjectsSaverImpl
import ru.bradenix.trainer.coredata.di.GsonModule
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.feature_minigames.data.MinigameStatsRepositoryImpl
import ru.bradenix.trainer.feature_minigames.domain.MinigameStats
import ru.bradenix.trainer.feature_minigames.domain.QuestionStat
import ru.bradenix.trainer.feature_minigames.presentation.DefaultMinigamesComponent
import ru.bradenix.trainer.feature_minigames.presentation.MinigamesContent
import ru.bradenix.trainer.feature_minigames.presentation.MinigamesEvent
import ru.bradenix.trainer.feature_minigames.presentation.components.AnswerResult
import ru.bradenix.trainer.feature_minigames.presentation.components.GameParam
import ru.bradenix.trainer.feature_minigames.presentation.components.Minigame
import ru.bradenix.trainer.feature_minigames.presentation.components.MinigameScopeImpl
import ru.bradenix.trainer.feature_minigames.presentation.components.Question
import ru.bradenix.trainer.feature_minigames.presentation.components.loadStats
import ru.bradenix.trainer.feature_streak.waitUntil
import ru.bradenix.trainer.featureuser.userRepository

/** The game rules through the component, as the popup wires it, with the stats in ObjectsSaver. */
@RunWith(RobolectricTestRunner::class)
class MinigameGameTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The component receives this same object, so the stats the tests store and the stats the
     * component stores meet in one place.
     */
    private val stats = MinigameStatsRepositoryImpl(
        ObjectsSaverImpl(ApplicationProvider.getApplicationContext(), GsonModule.jsonParser(GsonModule.gson()))
    )

    private fun TestBackend.component(filter: String? = null, game: String? = null) = DefaultMinigamesComponent(
        DefaultComponentContext(LifecycleRegistry()), false, filter, game, {}, {}, {}, {}, {}, {}, {},
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EgeTokRepository::class.java)) { _, _, _ -> error("embedded only") } as EgeTokRepository,
        userRepository(), events, metrics, stats,
    )

    private fun DefaultMinigamesComponent.scope(game: Minigame, params: List<GameParam> = emptyList()): MinigameScopeImpl {
        // A stored entry (as an unknown question's index -1 gives) tells when the open's stats load has landed.
        runBlocking { stats.storeStats(game.metricsGame, MinigameStats(0, 0, mapOf(-1 to QuestionStat(0, 0)))) }
        onEvent(MinigamesEvent.OpenMinigame(game))
        // Waits for both the open game and the loaded marker entry. Without the second condition,
        // the scope below could copy stats from before the load.
        waitUntil { minigame.value.value == game && minigameStats.value.questionsStats.isNotEmpty() }
        // The scope's stats state is a copy of the component's at this moment. Later answers reach
        // the component through ParseAnswerResult events, not through this copy.
        return MinigameScopeImpl(mutableStateOf(false), mutableStateOf(params), mutableStateOf(Question.Undefined), game,
            { index, result -> onEvent(MinigamesEvent.ParseAnswerResult(index, result)) }, mutableStateOf(minigameStats.value), {})
    }

    private fun TestBackend.show(component: DefaultMinigamesComponent) = compose.setContent {
        CompositionLocalProvider(LocalMetrics provides metrics) { MinigamesContent(component, Modifier) }
    }

    @Test
    fun theListOfASubjectHasItsGamesAndARowOpensItsGame(): Unit = TestBackend().use { backend ->
        val component = backend.component(filter = "history")
        backend.show(component)
        compose.onNodeWithText(Minigame.ReignPeriods.name).assertExists()
        compose.onNodeWithText(Minigame.Verbs.name).assertDoesNotExist()
        compose.onNodeWithText(Minigame.Dates.name).performClick()
        waitUntil { component.minigame.value.value == Minigame.Dates }
    }

    @Test
    fun aGameKeyOpensItsIntroAndPlayShowsAQuestion(): Unit = TestBackend().use { backend ->
        val component = backend.component(game = "dates")
        waitUntil { component.minigame.value.value == Minigame.Dates }
        backend.show(component)
        compose.onNodeWithText(Minigame.Dates.title).assertExists()
        compose.onNodeWithText(backend.context.getString(R.string.minigames_play)).performClick()
        // The failing factory means this call only reads the scope that Play already created, so
        // the question on screen comes from that scope.
        val question = component.getOrCreateMinigameScope(Minigame.Dates) { error("no scope") }.currentQuestion
        compose.onNodeWithText(question.problem).assertExists()
    }

    @Test
    fun aRightAndAWrongAnswerAreCountedAndStoredAndTheMistakesReplayAlone() = TestBackend().use { backend ->
        val component = backend.component()
        val scope = component.scope(Minigame.Verbs)
        scope.loadNewQuestion()
        val right = scope.currentQuestion
        scope.parseAnswerResult(AnswerResult.Correct)
        // Results reach the component asynchronously, so each check waits on the stats counts.
        waitUntil { component.minigameStats.value.correct == 1 }
        // Draws until a different question comes up, so the right and the wrong answer fall on
        // distinct indices.
        do scope.loadNewQuestion() while (scope.currentQuestion == right)
        val wrong = scope.currentQuestion
        scope.parseAnswerResult(AnswerResult.Incorrect)
        waitUntil { component.minigameStats.value.correct + component.minigameStats.value.incorrect == 2 }
        assertEquals(1 to 1, component.correctCount.value to component.incorrectCount.value)
        val stored = runBlocking { stats.getStats("verbs") }
        // The totals are 1 and 1; the per-question map is checked separately below.
        assertEquals(MinigameStats(1, 1, stored.questionsStats), stored)
        // Stored keys are each question's index in the game's list: the right question gets 1 to
        // 0, the wrong one 0 to 1.
        assertEquals(listOf(1 to 0, 0 to 1), listOf(right, wrong).map { q ->
            stored.questionsStats.getValue(Minigame.Verbs.questions.indexOf(q)).let { it.correct to it.incorrect }
        })

        var mistakes = emptyList<Question>()
        // loadStats maps the stored indices back to questions; keeping those with any incorrect
        // answer gives the mistakes to replay.
        loadStats(Minigame.Verbs, stored, { assertTrue(it) }, { mapped -> mistakes = mapped.filter { it.second.incorrect > 0 }.map { it.first } })
        assertTrue(wrong in mistakes)
        scope.setCustomQuestions(mistakes)
        // Ten draws that all come from the custom list show that it replaces the normal pool.
        repeat(10) { scope.loadNewQuestion(); assertTrue(scope.currentQuestion in mistakes) }
    }

    @Test
    fun excludeSolvedEmptiesThePoolIntoTheCoolCard() = TestBackend().use { backend ->
        val scope = backend.component().scope(Minigame.Udareniya, listOf(GameParam.ExcludeSolved))
        scope.loadNewQuestion()
        var answered = 0
        // Each correct answer removes its question. The loop stops when the scope gives
        // Question.Undefined for an empty pool, with 100 answers as a guard.
        while (scope.currentQuestion != Question.Undefined && answered < 100) {
            scope.parseAnswerResult(AnswerResult.Correct)
            scope.loadNewQuestion()
            answered++
        }
        // Exactly one answer per question means that no question came twice and none was skipped.
        assertEquals(Minigame.Udareniya.questions.size, answered)
    }

    @Test
    fun secondModeSwapsQuestionAndAnswer() = TestBackend().use { backend ->
        val scope = backend.component().scope(Minigame.Adverbs, listOf(GameParam.SecondMode))
        scope.loadNewQuestion()
        val shown = scope.currentQuestion
        // The shown question is an original with its problem and answer swapped, and it must not
        // equal any original.
        assertTrue(Minigame.Adverbs.questions.any { it.problem == shown.answer && it.answer == shown.problem })
        assertTrue(Minigame.Adverbs.questions.none { it == shown })
        // constructSuffix turns the params into the suffix added to the title.
        assertEquals(" (eng->рус)", Minigame.Adverbs.constructSuffix(scope.params))
    }

    private fun TestBackend.text(id: Int) = context.getString(id)

    @Test
    fun excludeSolvedTickedOnAReopenedGamesIntroEndsInTheCoolCardOnceEveryQuestionIsRight(): Unit = TestBackend().use { backend ->
        val game = Minigame.Udareniya
        val component = backend.component(filter = "ru_lang")
        backend.show(component)
        // opened, closed (the intro's close icon) and opened again
        compose.onNodeWithText(game.name).performClick()
        compose.runOnIdle { component.onEvent(MinigamesEvent.CloseMinigame) }
        compose.onNodeWithText(game.name).performClick()
        compose.onNodeWithText(backend.text(R.string.minigame_param_exclude_solved)).performClick()
        val play = { compose.onAllNodesWithText(backend.text(R.string.minigames_play)).fetchSemanticsNodes().isNotEmpty() }
        // After the tick, the Play label disappears and then comes back. Waiting for both means
        // the intro has been rebuilt with the option before Play is pressed.
        waitUntil { !play() }
        waitUntil { play() }
        compose.onNodeWithText(backend.text(R.string.minigames_play)).performClick()
        val scope = component.getOrCreateMinigameScope(game) { error("no scope") }
        // One right answer per question empties the pool.
        repeat(game.questions.size) {
            // A Letter answer is the index of the stressed letter: tap that cell of the word.
            val (word, answer) = scope.currentQuestion.let { it.problem to it.answer.toInt() }
            // The same letter can occur more than once in a word, so the count of that letter
            // before the stressed index picks which matching node to tap. For example, for
            // "banana" with answer 3 the letter is a, one a comes before it, and node 1 is tapped.
            compose.onAllNodesWithText("${word[answer]}")[word.take(answer).count { it == word[answer] }].performClick()
            compose.onNodeWithText(backend.text(R.string.minigames_next)).performClick()
        }
        compose.onNodeWithText(backend.text(R.string.minigames_cool)).assertExists()
    }

    @Test
    fun solvingTheMistakesEndsOnceEachIsAnsweredRightInBothModes(): Unit = TestBackend().use { backend ->
        val game = Minigame.Nouns
        // Two stored mistakes, questions 0 and 4, each answered wrong once.
        runBlocking { stats.storeStats(game.metricsGame, MinigameStats(0, 2, mapOf(0 to QuestionStat(0, 1), 4 to QuestionStat(0, 1)))) }
        val mistakes = listOf(game.questions[0], game.questions[4])
        val component = backend.component(filter = "eng_lang")
        backend.show(component)
        compose.onNodeWithText(game.name).performClick()
        // Opening the game loads these stats; the wait ends once both mistakes are counted.
        waitUntil { component.minigameStats.value.incorrect == 2 }
        // The same two mistakes are solved in the first mode and then again in the second, and
        // each pass must end on the cool card.
        listOf(false, true).forEach { secondMode ->
            if (secondMode) compose.onNodeWithText("eng->рус").performClick()
            compose.onNodeWithText(backend.text(R.string.minigames_stats_title)).performClick()
            compose.onNodeWithText(backend.text(R.string.minigames_solve_incorrect)).performClick()
            repeat(mistakes.size) {
                // The second mode asks the English word and takes the Russian one.
                val shown = component.getOrCreateMinigameScope(game) { error("no scope") }.currentQuestion
                // Matching on the shown problem finds which mistake is being asked, whatever the
                // order of the draws.
                val asked = mistakes.single { (if (secondMode) it.answer else it.problem) == shown.problem }
                compose.onNode(hasSetTextAction()).performTextInput(if (secondMode) asked.problem else asked.answer)
                compose.onNodeWithText(backend.text(R.string.minigames_answer_button)).performClick()
                compose.onNodeWithText(backend.text(R.string.minigames_next)).performClick()
            }
            compose.onNodeWithText(backend.text(R.string.minigames_cool)).assertExists()
            compose.onNodeWithText(backend.text(R.string.minigames_close)).performClick()
        }
    }
}
