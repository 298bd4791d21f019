/*
 * Draws one circular, tappable button for each possible score of a criterion inside a flow row.
 * Each button reads the task state to see whether its value is the score recorded at this
 * criterion's index, and animates its fill and label colors toward primary when it is. A tap sends
 * a self-check event through the component.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.shape.CircleShape

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featuretrain.domain.model.CriteriaModel

@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
internal class CriteriaPointsRow(
    private val criteria: CriteriaModel,
    private val index: Int,
    private val taskState: State<Task>,
    private val component: TrainComponent,
) {
    @Composable
    operator fun invoke(
        flowRowScope: FlowRowScope,
    ) {
        // There are maxValue + 1 buttons because scoring starts at zero: a maxValue of 3 yields
        // buttons 0, 1, 2 and 3.
        repeat(criteria.maxValue + 1) { itemValue ->
            val earnedPoints = taskState.readTask().earnedPoints
            // The derived state is rebuilt when the button value, the criterion index or the
            // task's earnedPoints list changes; reading earnedPoints during composition makes a
            // new list act as a remember key.
            val isPrimarySelectedState by remember(itemValue, index, earnedPoints) {
                derivedStateOf(EarnedPointSelected(itemValue, index, taskState))
            }

            // Both colors animate rather than jump when the selection moves to another button.
            val primaryState by animateColorAsState(
                targetValue = if (isPrimarySelectedState) Theme.colorScheme.primary else Theme.colorScheme.divider,
            )

            val onPrimaryState by animateColorAsState(
                targetValue = if (isPrimarySelectedState) Theme.colorScheme.onPrimary else Theme.colorScheme.outlineVariant,
            )

            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(primaryState)
                    .clickable(
                        onClick = SelfCheckClick(component, index, itemValue, taskState),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = itemValue.toString(),
                    color = onPrimaryState,
                )
            }
        }
    }
}
