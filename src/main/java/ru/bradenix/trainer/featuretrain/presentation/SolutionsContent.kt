/*
 * Draws the solutions section for a task: author headers, clickable solution cards with an
 * optional image strip, and like/dislike toggles. The list and the task come in as Compose State
 * objects and are read during composition, so changing either recomposes the section. Opening a
 * card sends OpenSolutionAction with the metrics, component and that solution. Both publish
 * buttons use PublishSolutionAction, which sends the task current at tap time to the component. An
 * empty list adds a publish button and loading content above the trailing publish button.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.ThumbButton
import ru.bradenix.trainer.coreui.composables.modifier.fadingEdges
import ru.bradenix.trainer.featuretrain.R
import ru.bradenix.trainer.featuretrain.domain.model.StudentSolution

internal class SolutionsContent(
    private val solutionsState: State<List<StudentSolution>>,
    private val taskState: State<Task>,
    private val metrics: Metrics,
    private val component: TrainComponent,
    private val page: Int,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The 20dp spacing applies between every child: the empty-state block's parts, each
        // solution block and the final button.
        Column(
            modifier = Modifier.padding(top = 20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            if (solutionsState.value.isEmpty()) {
                val visible = remember { mutableStateOf(true) }
                LaunchedEffect(Unit) {
                    visible.value = true
                }
                // Qualified so that the non-scoped overload is used inside the column
                androidx.compose.animation.AnimatedVisibility(visible = visible.value) {
                    SecondaryButton(
                        text = stringResource(R.string.train_publish),
                        onClick = PublishSolutionAction(component, taskState)
                    )
                }
                // While the list loads, a spinner; then the "no solutions yet" state.
                val isLoadingAnswers = remember { mutableStateOf(true) }
                // LaunchedEffect(Unit) starts once when the empty branch enters composition. If
                // the list fills and later empties again, the branch re-enters with freshly
                // remembered state and the effect runs again.
                LaunchedEffect(Unit) { resetLoadingAnswers(isLoadingAnswers) }
                // AnimatedContent animates between the content for the loading flag's old and new
                // values. The lambda gets the target flag as it, together with the task's current
                // state.
                AnimatedContent(isLoadingAnswers.value) { AnimatedTaskContent(it, taskState.value.state) }
            }
            // One block per solution, in list order; nothing is drawn here for an empty list.
            for (solution in solutionsState.value) {
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Picture(
                            modifier = Modifier.size(36.dp).clip(CircleShape),
                            model = solution.author.avatar,
                        )
                        Spacer(Modifier.width(8.dp))
                        // weight(1f) gives the name and date the row width left after the 36dp
                        // avatar and the 8dp spacer.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                solution.author.name,
                                fontWeight = FontWeight.Medium,
                                style = Theme.typography.bodyLarge,
                            )
                            Spacer(Modifier.height(2.dp))
                            Text(
                                solution.created,
                                color = Theme.colorScheme.outlineVariant,
                                style = Theme.typography.bodyMedium,
                            )
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                    // Modifier order matters here. Clipping comes before background, so the fill
                    // takes the shape: square top-start corner, 16dp on the other corners.
                    // Clickable comes before padding, so the padded area is tappable too.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(0.dp, 16.dp, 16.dp, 16.dp))
                            .background(Theme.colorScheme.outline.copy(alpha = 0.38f))
                            .clickable(onClick = OpenSolutionAction(metrics, component, solution))
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Text(
                            modifier = Modifier,
                            text = solution.text,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = if (solution.images.isEmpty()) 5 else 2,
                            style = Theme.typography.bodyLarge,
                        )
                        if (solution.images.isNotEmpty()) {
                            // Each card with images remembers its own scroll state. The same state
                            // drives the row and fadingEdges, so the fades follow the scroll
                            // position.
                            val listState = rememberLazyListState()
                            LazyRow(
                                modifier = Modifier.fadingEdges(listState),
                                state = listState,
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                // Items are indexed from 0 to size minus 1, and the index picks
                                // the image. For example, 3 images render indices 0, 1 and 2.
                                items(solution.images.size) { page ->
                                    Picture(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(16.dp))
                                            .size(150.dp),
                                        model = solution.images[page],
                                    )
                                }
                            }
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The selections survive configuration changes through
                            // rememberSaveable, but they are local only. The counts shown still
                            // come from the solution and do not change when a thumb is tapped.
                            var likeSelected = rememberSaveable() { mutableStateOf(false) }
                            var dislikeSelected = rememberSaveable() { mutableStateOf(false) }
                            // Both buttons are enabled only while neither is selected. For
                            // example, a tap on like sets likeSelected to true, which disables
                            // both buttons, so the choice cannot be reversed or switched.
                            ThumbButton(
                                isLike = true,
                                count = solution.likesCount,
                                selected = likeSelected.value,
                                enabled = !dislikeSelected.value && !likeSelected.value,
                                onClick = { likeSelected.value = !likeSelected.value },
                                unselectedColor = Theme.colorScheme.outlineVariant,
                            )
                            Spacer(Modifier.width(16.dp))
                            ThumbButton(
                                isLike = false,
                                count = solution.dislikesCount,
                                selected = dislikeSelected.value,
                                enabled = !dislikeSelected.value && !likeSelected.value,
                                onClick = { dislikeSelected.value = !dislikeSelected.value },
                                unselectedColor = Theme.colorScheme.outlineVariant,
                            )
                        }
                    }
                }
            }
            // The trailing full-width publish button is drawn in every case, including when the
            // list is empty.
            SecondaryButton(
                text = stringResource(R.string.train_publish),
                onClick = PublishSolutionAction(component, taskState),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
