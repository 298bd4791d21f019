package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.t8rin.modalsheet.FullscreenPopup
import ru.bradenix.trainer.coreui.composables.BoxAnimatedVisibility
import ru.bradenix.trainer.coreui.composables.TextInput
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_minigames.R
import ru.bradenix.trainer.feature_minigames.domain.MinigameStats
import ru.bradenix.trainer.feature_minigames.domain.QuestionStat

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MinigameStatsContent(
    visible: Boolean,
    onDismiss: () -> Unit,
    stats: MinigameStats,
    minigame: Minigame,
    onStartGame: (Boolean) -> Unit,
) {

    FullscreenPopup {
        // Visibility is animated inside the popup, so the popup stays in the composition while the
        // exit animation plays.
        AnimatedVisibility(
            visible,
            Modifier.fillMaxSize(),
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut() + slideOutVertically()
        ) {
            val focus = LocalFocusManager.current
            // Search text, the list state and the mapped stats are remembered inside the animated
            // content, so they start fresh each time the content enters again.
            var searchQuery by remember {
                mutableStateOf("")
            }
            val listState = rememberLazyListState()
            // derivedStateOf limits recomposition to when the index crosses zero rather than on
            // every scroll step.
            val isScrolled by remember {
                derivedStateOf { listState.firstVisibleItemIndex > 0 }
            }
            var haveIncorrect by remember {
                mutableStateOf(false)
            }
            var statsMapped by remember {
                mutableStateOf<List<Pair<Question, QuestionStat>>>(listOf())
            }
            // The effect reruns only when minigame or stats change; the list is rebuilt in full
            // each time, but haveIncorrect is never reset to false, so once set it stays true
            // across later stats.
            LaunchedEffect(minigame, stats) {
                statsMapped = minigame.questions.mapIndexedNotNull { index, it ->
                    if (!haveIncorrect && (stats.questionsStats[index]?.incorrect ?: 0) > 0)
                        haveIncorrect = true
                    // Questions are paired with stats by their position in minigame.questions; a
                    // question with no entry at that index is dropped, so indices in statsMapped
                    // can differ from question indices.
                    it to (stats.questionsStats[index] ?: return@mapIndexedNotNull null)
                }
            }
            Column(Modifier.fillMaxWidth()) {
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
                LazyColumn(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .pointerInput(Unit) {
                            // A tap anywhere in the list clears focus, closing the keyboard opened
                            // by the search field.
                            this.detectTapGestures(
                                onTap = {
                                    focus.clearFocus()
                                }
                            )
                        },
                    state = listState
                ) {
                    // The search hint is taken from the first question, so the header needs at least one entry
                    if (statsMapped.isNotEmpty()) {
                        stickyHeader {
                            // Keyed on statsMapped so the hint is recomputed when the list is
                            // replaced; first() is safe only because the header is added for a
                            // non-empty list.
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
                            // The top padding grows to 16dp once the first item has scrolled away,
                            // pushing the sticky field down from the edge.
                            val elevation by animateDpAsState(
                                targetValue = if (isScrolled) 16.dp else 0.dp
                            )
                            // The field's fill switches to the outline color while scrolled so it
                            // stands apart from rows passing beneath it.
                            val background by animateColorAsState(
                                targetValue =
                                    if (isScrolled) Theme.colorScheme.outline else Theme.colorScheme.background
                            )
                            TextInput(
                                value = searchQuery,
                                onValueChange = { searchQuery = it },
                                placeholder = searchPlaceholder,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = elevation, bottom = 16.dp),
                                trailingIcon = {
                                    BoxAnimatedVisibility(visible = searchQuery.isEmpty()) {
                                        Icon(Icons.Default.Search, contentDescription = null)
                                    }
                                },
                                contain = background
                            )
                        }
                    }
                    itemsIndexed(statsMapped) { index, (question, stat) ->

                    }
                }
            }

        }
    }
}
