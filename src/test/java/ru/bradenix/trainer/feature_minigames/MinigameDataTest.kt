/*
 * Covers the data side of the minigames and two of their screens. It checks stats stored through
 * ObjectsSaver under a game name, distinctRandom's rule against repeats, answer matching for a
 * text question, and the percentages on the stats page. The UI tests drive a bare
 * MinigameScopeImpl or the stats content directly. Answer results are collected through a callback
 * instead of a component.
 */
package ru.bradenix.trainer.feature_minigames

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.coredata.cache.ObjectsSaverImpl
import ru.bradenix.trainer.coredata.di.GsonModule
import ru.bradenix.trainer.feature_minigames.data.MinigameStatsRepositoryImpl
import ru.bradenix.trainer.feature_minigames.domain.MinigameStats
import ru.bradenix.trainer.feature_minigames.domain.QuestionStat
import ru.bradenix.trainer.feature_minigames.presentation.components.AnswerResult
import ru.bradenix.trainer.feature_minigames.presentation.components.AnswerType
import ru.bradenix.trainer.feature_minigames.presentation.components.Content
import ru.bradenix.trainer.feature_minigames.presentation.components.Minigame
import ru.bradenix.trainer.feature_minigames.presentation.components.MinigameScopeImpl
import ru.bradenix.trainer.feature_minigames.presentation.components.MinigameStatsAnimatedContent
import ru.bradenix.trainer.feature_minigames.presentation.components.Question
import ru.bradenix.trainer.feature_minigames.presentation.components.distinctRandom

@RunWith(RobolectricTestRunner::class)
class MinigameDataTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun statsAreStoredPerGameAndAMissingGameHasTheDefault() {
        // ObjectsSaver stores through the app context with the app's Gson setup. The stats must
        // survive JSON in both directions, including the Int-keyed map, which JSON holds with
        // string keys.
        val repository = MinigameStatsRepositoryImpl(
            ObjectsSaverImpl(ApplicationProvider.getApplicationContext(), GsonModule.jsonParser(GsonModule.gson()))
        )
        val stats = MinigameStats(1, 2, mapOf(3 to QuestionStat(1, 0), 7 to QuestionStat(0, 2)))
        runBlocking { repository.storeStats("verbs", stats) }
        assertEquals(stats, runBlocking { repository.getStats("verbs") })
        // A key that was never stored gives MinigameStats.Default, not null or an error.
        assertEquals(MinigameStats.Default, runBlocking { repository.getStats("dates") })
    }

    @Test
    fun distinctRandomNeverRepeatsTheLastPick() {
        // With two elements and 200 calls, any immediate repeat would show up in zipWithNext.
        val picks = List(200) { listOf(1, 2).distinctRandom() }
        assertTrue(picks.zipWithNext().none { (a, b) -> a == b })
        // With a single element a repeat cannot be avoided, so that element comes back anyway.
        assertEquals(5, listOf(5).distinctRandom())
    }

    @Test
    fun anAnswerIsRightForAnyVariantSplitOnCommaBracketOrSlashInAnyCase() {
        val results = mutableListOf<AnswerResult>()
        // Keeping the question in state lets each loop step swap it and recompose the input.
        val question = mutableStateOf(Question.Undefined)
        val scope = MinigameScopeImpl(mutableStateOf(false), mutableStateOf(emptyList()), question, Minigame.Adjectives,
            { _, result -> results += result }, mutableStateOf(MinigameStats.Default), {})
        compose.setContent { scope.Content(rememberScrollState()) }
        val answer = ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.minigames_answer_button)
        // The answer splits into the four variants DEFT, DEXTEROUS, NIMBLE and AGILE. Each one
        // typed alone matches in any case, but two variants typed together do not, hence the final
        // false.
        listOf("deft", "Dexterous", "nimble", "agile", "deft, dexterous").forEachIndexed { i, typed ->
            question.value = Question("ЛОВКИЙ $i", "DEFT, DEXTEROUS / NIMBLE (AGILE)", AnswerType.TextMV)
            compose.onNode(hasSetTextAction()).performTextInput(typed)
            compose.onNodeWithText(answer).performClick()
        }
        assertEquals(listOf(true, true, true, true, false), results.map { it == AnswerResult.Correct })
    }

    @Test
    fun theStatsPageShowsTheRoundedShareOfRightAnswersOfTheListedQuestions() {
        // Verbs 0 is ЕСТЬ → EAT, 1 is БЫТЬ ГОЛОДНЫМ → BE HUNGRY: 2 right of 3 in all, 1 of 1 for EAT.
        val stats = MinigameStats(2, 1, mapOf(0 to QuestionStat(1, 0), 1 to QuestionStat(1, 1)))
        // The content is built to run inside an AnimatedVisibility scope, so it is wrapped in an
        // always-visible one.
        compose.setContent { AnimatedVisibility(true) { MinigameStatsAnimatedContent({}, {}, Minigame.Verbs, stats) } }
        // Over all listed questions, 2 right of 3 rounds to 67% right and 33% wrong.
        listOf("67%", "33%").forEach { compose.onNodeWithText(it).assertExists() }
        // The text field narrows the listed questions to EAT alone: 1 right of 1 gives 100% and
        // 0%.
        compose.onNode(hasSetTextAction()).performTextInput("eat")
        listOf("100%", "0%").forEach { compose.onNodeWithText(it).assertExists() }
    }
}
