/*
 * Shows the last-trains block of the stats list: a tappable header, an animated list and a
 * fullscreen details popup. The loading flag and the list come from the component, and are
 * narrowed by an optional single-subject filter. The same filtered list feeds both the inline list
 * and the popup. Tapping the header opens the popup, and Back closes it. Opening or closing the
 * popup clears the filter.
 */
package ru.bradenix.trainer.feature_stats.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.t8rin.modalsheet.FullscreenPopup

import icons.ExpandDetailsIcon

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coreui.composables.SubjectsFilterSheet
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_stats.R

@Composable
private fun LazyItemScope.StatsContentLastTrainsItem(
    component: StatsComponent,
    metrics: Metrics,
    thisColumn: ColumnScope,
) {
    // subscribeAsState turns the component's values into Compose state, so this item recomposes
    // whenever they change.
    val isLastTrainsLoading by component.isLastTrainsLoading.subscribeAsState()
    val lastTrainsRaw by component.lastTrains.subscribeAsState()

    // rememberSaveable keeps the popup's open state across configuration changes.
    var showLastTrainsDetails by rememberSaveable { mutableStateOf(false) }
    // The filter starts over whenever the details sheet is opened or closed
    var subjectFilter by rememberSaveable(showLastTrainsDetails) { mutableStateOf<Slug?>(null) }

    // The derived list is rebuilt when the raw list or the filter changes. A null filter passes
    // the raw list through unchanged. A slug such as X keeps only the trains whose slug equals X.
    val lastTrains by remember(lastTrainsRaw, subjectFilter) {
        derivedStateOf {
            subjectFilter?.let {
                lastTrainsRaw.filter { t ->
                    t.slug == it
                }
            } ?: lastTrainsRaw
        }
    }

    Spacer(Modifier.height(16.dp))
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .let {
                // The tap detector is attached only when loading has finished and the filtered
                // list has items. Otherwise the modifier is returned as is and the header ignores
                // taps.
                if (!isLastTrainsLoading && lastTrains.isNotEmpty())
                // The Unit key keeps the same gesture detector across recompositions for as long
                // as this branch is taken.
                it.pointerInput(Unit) {
                    detectTapGestures {
                        showLastTrainsDetails = true
                    }
                } else {
                    it
                }
            }
    ) {
        Text(
            text = stringResource(R.string.stats_last_trains),
            modifier = Modifier.weight(1F),
            color = Theme.colorScheme.onBackground,
            textAlign = TextAlign.Start,
            style = Theme.typography.headlineSmall
        )
        // The expand icon depends only on the filtered list being non-empty, not on the loading
        // flag.
        if (lastTrains.isNotEmpty()) {
            Spacer(Modifier.width(16.dp))
            Icon(
                imageVector = ExpandDetailsIcon,
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }
    }
    Spacer(Modifier.height(16.dp))
    // The target is a pair, so a change in either the loading flag or the list starts a
    // transition.
    AnimatedContent(
        targetState = (isLastTrainsLoading to lastTrains),
    ) {
        // Each train tap passes its id, tip and coordinates to the component unchanged.
        trainsListContent(
            isTrainsLoading = it.first,
            lastTrains = it.second,
            tapOnTrain = { id, tip, coords ->
                component.onTrainTap(id, tip, coords)
            }
        )
    }
    // The popup is always composed, and AnimatedVisibility below decides whether anything is
    // shown.
    FullscreenPopup {
        // Calling it through thisColumn selects the ColumnScope overload of AnimatedVisibility.
        thisColumn.AnimatedVisibility(
            visible = showLastTrainsDetails,
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut() + slideOutVertically(),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // This state lives inside the animated content, so it is dropped once the popup has
            // finished hiding.
            var showSubjectSelectionSheet by rememberSaveable { mutableStateOf(false) }
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = Theme.colorScheme.surfaceVariant,
                contentColor = Theme.colorScheme.onBackground,
            ) {
                lastTrainSheetContent(lastTrains, showLastTrainsDetails, showSubjectSelectionSheet, subjectFilter)
            }
            // The filter sheet allows at most one subject. The current filter is wrapped as a
            // zero- or one-item list, and firstOrNull maps the selection back, so an empty
            // selection clears the filter.
            SubjectsFilterSheet(
                listOfNotNull(subjectFilter),
                { subjectFilter = it.firstOrNull() },
                showSubjectSelectionSheet,
                { showSubjectSelectionSheet = false },
                maxSelected = 1,
            )
            // While the popup is shown, Back closes it, which also resets the filter through the
            // key on subjectFilter.
            BackHandler {
                showLastTrainsDetails = false
            }
        }
    }
}
