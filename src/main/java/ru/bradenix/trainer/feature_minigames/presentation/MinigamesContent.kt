/*
 * Builds the minigames screen from the component's observed state. MinigamesContent subscribes to
 * the minigame, the answer counters, the user, the initial filter and the stats. It draws the list
 * screen inside a surface that cross-fades whenever the initial filter changes, and then
 * MinigameContent, which sends answers, closing and state clearing back to the component as
 * events. MinigamesFilterContent holds the UI state for each filter: the scroll position, the
 * chosen subjects and the sheet's visibility, which the small action classes change. MinigamesList
 * narrows the games to the shown subjects.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp

import com.arkivanov.decompose.extensions.compose.subscribeAsState

import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coreui.composables.MainNavigationBar
import ru.bradenix.trainer.coreui.composables.MainNavigationBarItem
import ru.bradenix.trainer.coreui.composables.SubjectsFilterSheet
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_minigames.presentation.components.AnswerResult
import ru.bradenix.trainer.feature_minigames.presentation.components.Minigame
import ru.bradenix.trainer.feature_minigames.presentation.components.MinigameContent
import ru.bradenix.trainer.featureuser.domain.model.User

@Composable
fun MinigamesContent(component: MinigamesComponent, modifier: Modifier) {
    val minigame by component.minigame.subscribeAsState().value
    val correctCount by component.correctCount.subscribeAsState()
    val incorrectCount by component.incorrectCount.subscribeAsState()
    val user by component.user.subscribeAsState().value

    Surface(
        modifier = modifier,
        color = Theme.colorScheme.surfaceVariant,
        contentColor = Theme.colorScheme.onBackground,
    ) {
        val initialFilterState by component.initialFilter.subscribeAsState().value

        // Each new initial filter gets a fresh MinigamesFilterContent with its own remembered
        // scroll position, chosen subjects and sheet flag, and it cross-fades in over the old one.
        AnimatedContent(
            targetState = initialFilterState,
            modifier = Modifier.fillMaxWidth(),
            transitionSpec = { ContentTransform(fadeIn(), fadeOut()) }
        ) {
            MinigamesFilterContent(component, user, it)
        }
    }

    // Passed on as the state itself, not as its current value.
    val minigameStats = component.minigameStats.subscribeAsState()
    val haptics = LocalHapticFeedback.current

    // The component supplies each minigame's scope through getOrCreateMinigameScope.
    MinigameContent(
        minigame = minigame,
        onParseAnswerResult = { answer, answerResult ->
            when (answerResult) {
                // Haptics fire only for Correct and Incorrect, and afterwards every result,
                // including any other, is forwarded as ParseAnswerResult.
                AnswerResult.Correct -> haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                AnswerResult.Incorrect -> haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                else -> Unit
            }
            component.onEvent(MinigamesEvent.ParseAnswerResult(answer, answerResult))
        },
        correctCount = correctCount,
        incorrectCount = incorrectCount,
        onCloseMinigame = { component.onEvent(MinigamesEvent.CloseMinigame) },
        onClearMinigameState = { component.onEvent(MinigamesEvent.ClearState) },
        minigameScopeFactory = component::getOrCreateMinigameScope,
        minigameStatsState = minigameStats,
    )
}

// Top bar, minigame list and filter selection shown for one initial filter.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MinigamesFilterContent(component: MinigamesComponent, user: User?, initialFilter: Slug?) {
    val isEmbedded = component.isEmbedded
    val listState = rememberLazyListState()
    // True once the list has moved off its top. For example, index 0 with offset 12 px counts as
    // scrolled, and so does index 1 with offset 0. derivedStateOf notifies readers only when this
    // boolean flips.
    val isScrolled = remember {
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }
    // Subjects chosen in the sheet, remembered inside the AnimatedContent content, so they start
    // empty again for each initial filter.
    val filters = remember { mutableStateOf(emptyList<Slug>()) }
    val showFilterSelection = remember { mutableStateOf(false) }

    Column {
        // The title and the back arrow both switch on isEmbedded: embedded shows the avatar and no
        // arrow, and otherwise a text title with an arrow.
        TopAppBar(
            title = { MinigameTitle(isEmbedded, initialFilter, user, isScrolled, component).Content() },
            navigationIcon = { BackButtonContent(isEmbedded, component).Content() },
            actions = {
                IconButton(onClick = OpenStrikeDetailsAction(component)) {
                    Icon(Icons.Filled.Star, contentDescription = null)
                }
                IconButton(onClick = ShowFilterSelectionAction(showFilterSelection)) {
                    Icon(Icons.Filled.List, contentDescription = null)
                }
            },
        )
        // weight(1f) gives the list all the height left after the top bar and, when embedded,
        // after the bottom bar.
        Box(modifier = Modifier.weight(1f)) {
            MinigamesList(component, initialFilter, filters, showFilterSelection, listState)
        }
        if (isEmbedded) {
            // The bottom bar is the top-level navigation when embedded.
            MainNavigationBar(
                selected = MainNavigationBarItem.Minigames,
                onMainClick = { component.onEvent(MinigamesEvent.NavigateToMain) },
                onStatsClick = { component.onEvent(MinigamesEvent.NavigateToStats) },
                onEgeTokClick = { component.onEvent(MinigamesEvent.NavigateToEgeTok) },
                onLandingClick = { component.onEvent(MinigamesEvent.NavigateToLanding) },
            )
        }
        // The sheet is composed only while the flag is set. Its change handler writes the chosen
        // subjects, and its dismiss handler clears the flag.
        if (showFilterSelection.value) {
            MinigamesFilterSelection(
                filters.value,
                FilterChangeHandler(component, filters),
                HideFilterSelection(showFilterSelection),
            )
        }
    }
}

/**
 * The game rows: with an initial filter, that subject's games and the block that clears it;
 * otherwise the games of the chosen subjects (all games when none is chosen).
 */
@Composable
private fun MinigamesList(
    component: MinigamesComponent,
    initialFilter: Slug?,
    filters: MutableState<List<Slug>>,
    showFilterSelection: MutableState<Boolean>,
    listState: LazyListState,
) {
    // The shown subjects are kept in a state object so that the derived list below can observe
    // their changes.
    val shownSubjects = remember { mutableStateOf(emptyList<Slug>()) }
    // Reassigned on each recomposition, and an initial filter wins over the sheet's choice. For
    // example, an initial filter plus a choice of two subjects gives just the initial subject.
    // Writing an equal list notifies no readers.
    shownSubjects.value = initialFilter?.let { listOf(it) } ?: filters.value
    // Created once without keys, so the derived list can follow shownSubjects only through the
    // state reads that FilteredMinigamesProvider makes.
    val minigames = remember { derivedStateOf(FilteredMinigamesProvider(shownSubjects)) }
    // listState is shared with the title, so scrolling here drives the avatar's background in
    // embedded mode.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = MinigamesLazyListContent(component.isEmbedded, initialFilter, component, showFilterSelection, filters, minigames),
    )
}

/** Subject selection sheet, offering the subjects that have games. */
@Composable
private fun MinigamesFilterSelection(filters: List<Slug>, onChange: (List<Slug>) -> Unit, onDismiss: () -> Unit) {
    // visible is fixed to true because the caller composes this only while the sheet is open. The
    // offered subjects are built once from all Minigame entries, with one slug per subject.
    SubjectsFilterSheet(
        value = filters,
        onValueChange = onChange,
        visible = true,
        onDismiss = onDismiss,
        allSubjects = remember { Minigame.entries.map { it.subjectType.toSlug() }.distinct() },
    )
}
