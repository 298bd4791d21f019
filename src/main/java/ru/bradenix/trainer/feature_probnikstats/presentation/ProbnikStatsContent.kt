/*
 * Renders the mock-exam statistics screen from four component Values plus a saveable flag for the
 * filter sheet. Demo mode is derived locally from the list itself. It switches the header and the
 * bottom button's text and event, and it is passed along when a row starts training. Every user
 * action is forwarded to the component as a ProbnikStatsEvent; the only state changed here is
 * whether the filter sheet is open.
 */
package ru.bradenix.trainer.feature_probnikstats.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.SubjectsFilterSheet
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.feature_probnikstats.R
import ru.bradenix.trainer.feature_probnikstats.presentation.components.BestProbnikInfoItem
import ru.bradenix.trainer.feature_probnikstats.presentation.components.ProbnikStatItem

/**
 * Mock-exam results: best score, the history list (the repository's sample list when signed out,
 * its entries carry variant id -1), a subject filter and a button to solve a mock exam.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProbnikStatsContent(component: ProbnikStatsComponent, modifier: Modifier = Modifier) {
    // subscribeAsState turns each Decompose Value into Compose state, so any change recomposes the
    // screen.
    val probnikStats by component.probnikStats.subscribeAsState()
    val maxProbnikPoints by component.maxProbnikPoints.subscribeAsState()
    val isLoading by component.isProbnikStatsLoading.subscribeAsState()
    val filterSubjects by component.probnikFilterSubjects.subscribeAsState()
    // Saveable, so an open filter sheet stays open after rotation.
    var isFilterVisible by rememberSaveable { mutableStateOf(false) }
    // An empty list is never demo, and one real entry among sample ones turns demo off; for
    // example, variant ids -1, -1 give demo, while -1, 5 do not.
    val isDemo = probnikStats.isNotEmpty() && probnikStats.all { it.variantId < 0 }

    Surface(modifier = modifier, color = Theme.colorScheme.surfaceVariant, contentColor = Theme.colorScheme.onBackground) {
        Column(modifier = Modifier.fillMaxSize()) {
            CenterAlignedTopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Theme.colorScheme.surfaceVariant),
                title = probnikStatsTitle,
                navigationIcon = {
                    IconButton(onClick = { component.onEvent(ProbnikStatsEvent.OnBack) }, content = probnikStatsIcon)
                },
                actions = {
                    IconButton(onClick = { isFilterVisible = true }) {
                        Icon(Icons.AutoMirrored.Filled.List, contentDescription = null)
                    }
                },
            )
            // weight(1f) gives the list all the height between the top bar and the button, so the
            // button stays pinned at the bottom.
            LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth(), contentPadding = PaddingValues(16.dp)) {
                if (isDemo) item {
                    Text(stringResource(R.string.probnik_stats_demo_student_title), style = Theme.typography.titleMedium)
                    Text(
                        stringResource(R.string.probnik_stats_demo_probniks_subtitle) + "\n" +
                            stringResource(R.string.probnik_stats_demo_probniks_subtitle1),
                        color = Theme.colorScheme.outlineVariant,
                        modifier = Modifier.padding(vertical = 8.dp),
                    )
                }
                if (probnikStats.isNotEmpty()) item {
                    BestProbnikInfoItem(maxProbnikPoints, probnikStats, Modifier.fillMaxWidth())
                }
                item {
                    Text(
                        stringResource(R.string.probnik_stats_probniks_history),
                        style = Theme.typography.titleMedium,
                        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                    )
                }
                // Only one of the loading row and the empty text shows. The items below are
                // rendered either way, so a reload shows the previous rows under the loading row.
                if (isLoading) item(content = probnikStatsLoadingItem)
                else if (probnikStats.isEmpty()) item {
                    Text(stringResource(R.string.probnik_stats_no_probniks), color = Theme.colorScheme.outlineVariant)
                }
                items(probnikStats) { stat ->
                    ProbnikStatItem(stat) {
                        // The subject id comes from SubjectType looked up by the slug's name; the
                        // event also carries isDemo and the entry's variant id.
                        val subjectId = SubjectType.run { get(stat.slug.name).id }
                        component.onEvent(ProbnikStatsEvent.StartTrain(isDemo, subjectId, stat.variantId))
                    }
                }
            }
            // Branch order matters: demo wins, and because an empty list is never demo, the
            // solve-first text shows only for a real empty history. An empty history still opens
            // mock-exam selection, not sign-in.
            PrimaryButton(
                text = stringResource(
                    when {
                        isDemo -> R.string.probnik_stats_sign_in_button_demo
                        probnikStats.isEmpty() -> R.string.probnik_stats_solve_first
                        else -> R.string.probnik_stats_solve
                    }
                ),
                onClick = {
                    component.onEvent(if (isDemo) ProbnikStatsEvent.Authorize else ProbnikStatsEvent.OpenProbniksSelection)
                },
                modifier = Modifier.fillMaxWidth().padding(16.dp).navigationBarsPadding(),
            )
        }
    }
    // Sits after the Surface, at the composable's top level. Null entries in the filter are
    // dropped before the sheet gets them, its choices go straight to the component, and only
    // dismissal is handled here.
    SubjectsFilterSheet(
        value = filterSubjects.filterNotNull(),
        onValueChange = { component.onEvent(ProbnikStatsEvent.UpdateProbnikFilterSubjects(it)) },
        visible = isFilterVisible,
        onDismiss = { isFilterVisible = false },
    )
}
