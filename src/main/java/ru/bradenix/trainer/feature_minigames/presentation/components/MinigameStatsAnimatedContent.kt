/*
 * Shows a minigame's per-question statistics as a full-screen page with three parts: a top bar, a
 * searchable list of questions with their correct and incorrect counts, and a bottom button that
 * starts the game. MinigameStatsAnimatedContent wraps the body in a surface and sends the back
 * gesture to the dismiss callback. The body runs loadStats in an effect keyed on the minigame and
 * stats. That call pushes the paired list and the wrong-answer flag into local state, and both the
 * search filter and the button read from that state. The button replays only the questions
 * answered wrongly if there are any, and otherwise passes null.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.BoxAnimatedVisibility
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.PrimaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.TextInput
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.modifier.drawBottomStroke
import ru.bradenix.trainer.coreui.extension.PaddingUtils
import ru.bradenix.trainer.feature_minigames.R
import ru.bradenix.trainer.feature_minigames.domain.MinigameStats
import ru.bradenix.trainer.feature_minigames.domain.QuestionStat
import java.util.Locale

/**
 * Entry point of the page; the surface paints the whole body, including the floating button, on
 * surfaceVariant.
 */
@Composable
internal fun AnimatedVisibilityScope.MinigameStatsAnimatedContent(
    onDismiss: () -> Unit,
    onStartGame: (List<Question>?) -> Unit,
    minigame: Minigame,
    stats: MinigameStats,
) {
    Surface(
        color = Theme.colorScheme.surfaceVariant,
        contentColor = Theme.colorScheme.onBackground,
    ) {
        MinigameStatsBody(
            onStartGame = onStartGame,
            minigame = minigame,
            stats = stats,
            onDismiss = onDismiss,
        )
    }
    // While this content is composed, back closes the page through onDismiss instead of the host's
    // default back handling.
    BackHandler {
        onDismiss()
    }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
private fun MinigameStatsBody(
    onStartGame: (List<Question>?) -> Unit,
    minigame: Minigame,
    stats: MinigameStats,
    onDismiss: () -> Unit,
) = Box {
    // Starts empty until the effect below fills it, so the first frames show no search header and
    // no question rows.
    var statsMapped by remember {
        mutableStateOf(listOf<Pair<Question, QuestionStat>>())
    }
    // Also false until loaded, so the button first reads as plain play and may switch label once
    // the stats arrive.
    var haveIncorrect by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Tapping outside an input drops the focus
                detectTapGestures { focusManager.clearFocus() }
            },
    ) {
        val listState = rememberLazyListState()
        // True as soon as the list leaves its very top, by item or by pixel offset; derivedStateOf
        // makes readers recompose only when this boolean flips, not on every scrolled pixel.
        val isScrolled by remember(listState) {
            derivedStateOf {
                listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
            }
        }
        // Bar colour and its bottom stroke (0 to 1dp) animate together, so the bar blends into the
        // page at the top and stands apart once content scrolls under it.
        val background by animateColorAsState(
            targetValue = if (isScrolled) Theme.colorScheme.background
            else Theme.colorScheme.surfaceVariant,
        )
        val strokeWidth by animateDpAsState(
            targetValue = if (isScrolled) 1.dp else 0.dp,
        )

        // The container colour is transparent so the animated background modifier is what shows.
        TopAppBar(
            title = {
                Text(text = stringResource(R.string.minigames_stats))
            },
            modifier = Modifier
                .background(background)
                .drawBottomStroke(Theme.colorScheme.outline, strokeWidth),
            navigationIcon = {
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
        )

        // Keyed on both arguments; a new minigame or new stats reruns loadStats and replaces both
        // the flag and the list.
        LaunchedEffect(minigame, stats) {
            loadStats(minigame, stats, { haveIncorrect = it }, { statsMapped = it })
        }

        // Saveable, so the typed query survives configuration changes and recreation of the page.
        val searchQuery = rememberSaveable { mutableStateOf("") }
        // Rebuilt whenever the loaded list or the query text changes; a blank or whitespace-only
        // query shows every loaded entry.
        val statsFiltered by remember(statsMapped, searchQuery.value) {
            derivedStateOf {
                if (searchQuery.value.isBlank()) {
                    statsMapped
                } else {
                    statsMapped.filter { (question, _) ->
                        // The problem as displayed, with the answer letters in upper case
                        val solved = when (question.answerType) {
                            // Here answer holds the position of the answer letter inside problem,
                            // so it must parse as an index within the problem's length; for
                            // problem "house" and answer "2" the solved form is "hoUse".
                            AnswerType.Letter -> {
                                val index = question.answer.toInt()
                                question.problem.lowercase(Locale.ROOT)
                                    .replaceRange(
                                        index,
                                        index + 1,
                                        question.problem[index].toString().uppercase(Locale.ROOT),
                                    )
                                    .toString()
                            }

                            // Every underscore is replaced by the upper-cased answer: problem
                            // "h_use" with answer "o" gives "hOuse".
                            AnswerType.LetterText -> question.problem.lowercase(Locale.ROOT)
                                .replace("_", question.answer.uppercase(Locale.ROOT))

                            else -> question.answer
                        }
                        // A question matches if the query appears, ignoring case, in its raw
                        // answer, raw problem or solved form; so "house" finds "h_use" only
                        // through the solved form.
                        question.answer.contains(searchQuery.value, ignoreCase = true) ||
                            question.problem.contains(searchQuery.value, ignoreCase = true) ||
                            solved.contains(searchQuery.value, ignoreCase = true)
                    }
                }
            }
        }
        // Wraps the current lists in State holders so the list items below read the latest values
        // through them.
        val statsFilteredState = rememberUpdatedState(statsFiltered)
        val statsMappedState = rememberUpdatedState(statsMapped)
        LazyColumn(
            state = listState,
            contentPadding = with(PaddingUtils) {
                // 16dp on every side, plus the navigation bar inset, plus the button height and
                // its 16dp margin at the bottom, so the last row can scroll clear of the floating
                // button.
                PaddingValues(16.dp)
                    .plus(WindowInsets.navigationBars.asPaddingValues())
                    .plus(PaddingValues(bottom = PrimaryButtonDefaults.containerHeight + 16.dp))
            },
        ) {
                // The search hint is taken from the first question, so the header needs at least one entry
                if (statsMapped.isNotEmpty()) {
                    // Stays pinned at the top of the list while the rows scroll beneath it; this
                    // API needs the foundation opt-in above.
                    stickyHeader {
                        // The hint for the whole list is chosen from the first question's answer
                        // type only.
                        val hintTextRes by remember(statsMapped) {
                            derivedStateOf {
                                when (statsMapped.first().first.answerType) {
                                    AnswerType.Undefined -> R.string.minigames_search_default
                                    AnswerType.Letter -> R.string.minigames_search_letter
                                    AnswerType.Year -> R.string.minigames_search_year
                                    AnswerType.Date -> R.string.minigames_search_data
                                    AnswerType.Period -> R.string.minigames_search_period
                                    AnswerType.Text -> R.string.minigames_search_text
                                    AnswerType.LetterText -> R.string.minigames_search_letter_text
                                    AnswerType.TextMV -> R.string.minigames_search_text_multiple
                                }
                            }
                        }
                        val searchPlaceholder = stringResource(id = hintTextRes)
                        // Used as top padding rather than shadow: 0 at the top of the list and
                        // 16dp once scrolled, moving the field down from the bar's edge; its fill
                        // switches to the outline colour at the same time.
                        val elevation by animateDpAsState(
                            targetValue = if (isScrolled) 16.dp else 0.dp
                        )
                        val background by animateColorAsState(
                            targetValue =
                                if (isScrolled) Theme.colorScheme.outline else Theme.colorScheme.background
                        )
                        TextInput(
                            value = searchQuery.value,
                            onValueChange = { searchQuery.value = it },
                            hint = searchPlaceholder,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = elevation, bottom = 16.dp),
                            trailingContent = {
                                BoxAnimatedVisibility(visible = searchQuery.value.isEmpty()) {
                                    // The search icon shows only while the query is empty and
                                    // animates out once the user types.
                                    Icon(Icons.Default.Search, contentDescription = null)
                                }
                            },
                            backgroundColor = background
                        )
                    }
                }
            // The counts item is always added and reads the filtered list, so it follows the
            // current search.
            statsCorrectIncorrectItem(statsFilteredState)
            // Added only when nothing passes the filter, and it is given the unfiltered list.
            if (statsFiltered.isEmpty()) emptyStatsItem(statsMappedState)
            items(
                items = statsFiltered,
            ) {
                // One row per filtered entry, in the order of minigame.questions.
                QuestionStatRow(it)
            }
        }
    }
    // Drawn over the bottom of the list inside the outer Box, which is why the list reserves
    // bottom padding for it.
    PrimaryButton(
        text = stringResource(if (haveIncorrect) R.string.minigames_solve_incorrect else R.string.minigames_play),
        onClick = {
            if (haveIncorrect) {
                // Picks from the unfiltered list, so the search has no effect on what is replayed;
                // with incorrect counts 0, 2 and 1 the last two questions are passed.
                onStartGame(statsMapped.filter { it.second.incorrect > 0 }.map { it.first })
            } else onStartGame(null)
        },
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(16.dp),
    )
}

/**
 * Pairs each question with its stored stat by its position in minigame.questions and tells
 * whether any question has a wrong answer.
 */
internal fun loadStats(
    minigame: Minigame,
    stats: MinigameStats,
    onHaveIncorrect: (Boolean) -> Unit,
    onMapped: (List<Pair<Question, QuestionStat>>) -> Unit,
) {
    // Once set to true, it stays true for the rest of the loop.
    var haveIncorrect = false
    // Stats are looked up by the question's index, not by an id; if questions A, B and C have
    // stats stored only at 0 and 2, the result is [A, C].
    val statsMapped = minigame.questions.mapIndexedNotNull { index, it ->
        if (!haveIncorrect && (stats.questionsStats[index]?.incorrect ?: 0) > 0)
            haveIncorrect = true
        // A question without a stored stat is dropped from the list, and its index is still
        // skipped.
        it to (stats.questionsStats[index] ?: return@mapIndexedNotNull null)
    }
    // The flag is reported before the list.
    onHaveIncorrect(haveIncorrect)
    onMapped(statsMapped)
}

/** One question of the stats page: the solved form (the problem when tapped), its answer, and its counts. */
@Composable
private fun QuestionStatRow(pair: Pair<Question, QuestionStat>) {
    val (question, stat) = pair
    // Keyed on the question, so a row for a different question starts collapsed; the state also
    // survives recreation.
    val isExpanded = rememberSaveable(question) { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .background(Theme.colorScheme.background, Theme.shapes.medium)
            .clickable(onClick = toggleExpandedAction(isExpanded))
            .padding(16.dp),
    ) {
        Text(text = questionTextLambda(question, isExpanded)(), style = Theme.typography.bodyLarge)
        // The answer block animates in and out with the expanded flag.
        AnimatedVisibility(visible = isExpanded.value, content = answerContentLambda(question))
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // The counts always stay visible and are coloured with the theme's correct and
            // incorrect colours.
            Text(stringResource(R.string.minigames_correct, stat.correct), color = Theme.colorScheme.correct)
            Text(stringResource(R.string.minigames_incorrect, stat.incorrect), color = Theme.colorScheme.incorrect)
        }
    }
}
