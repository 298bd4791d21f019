/*
 * Draws one clickable cell of a task navigator, clipped to the theme's medium shape. For a task,
 * the cell shows its number, tinted by answer state and selection. For the sentinel position
 * -28392248, it shows a TrainAds icon instead. Background and content colours are first chosen by
 * sentinel, state and selection, then passed through animateColorAsState. That way a change of
 * state or selection fades to the new colour instead of jumping.
 */
package ru.bradenix.trainer.featuretrain.presentation.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featuretrain.domain.model.TaskState

/**
 * position is the zero-based task number or the ad sentinel; index is read only for ad cells,
 * where it picks the TrainAds entry.
 */
@Composable
fun TaskNumberItem(
    position: Int,
    index: Int,
    state: TaskState,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This position marks an ad item instead of a task number
    val backgroundColor by animateColorAsState(
        if (position == -28392248) {
            // Ad cells ignore state: violet at 16% alpha when selected, half-transparent outline
            // otherwise.
            if (selected) {
                Theme.colorScheme.violet.copy(alpha = 0.16f)
            } else {
                Theme.colorScheme.outline.copy(alpha = 0.5f)
            }
        } else {
            // Task cells take their colour from the private backgroundColor helper.
            backgroundColor(state, selected)
        }
    )
    // Uses the same sentinel check as the background, so the tint always follows the background's
    // branch.
    val contentColor by animateColorAsState(
        if (position == -28392248) {
            if (selected) {
                Theme.colorScheme.violet
            } else {
                Theme.colorScheme.outlineVariant
            }
        } else {
            contentColor(state, selected)
        }
    )
    // clip comes before background so the fill is rounded, and before clickable so the ripple
    // stays inside the shape.
    Box(
        modifier = modifier.clip(Theme.shapes.medium)
            .background(backgroundColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        if (position == -28392248) {
            // Recomputed only when index changes; e.g. index 12 gives 12 / 5 - 1 = 1, which is
            // Second.
            val ads = remember(index) { TrainAds.get(index) }
            // Shows selectedIcon when selected and icon otherwise; the icon is decorative, so it
            // has no content description.
            Icon(
                imageVector = ImageVector.vectorResource(if (selected) ads.selectedIcon else ads.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = contentColor
            )
        } else {
            // Shows a one-based number, e.g. position 0 shows 1.
            Text(
                text = (position + 1).toString(),
                style = Theme.typography.bodyLarge,
                color = contentColor
            )
        }
    }
}

/**
 * Selected cells get the full state colour and unselected ones the same colour at 16% alpha, while
 * Idle switches between primaryContainer and half-alpha outline; the when has no else, so a new
 * TaskState value must be handled here and in contentColor before it compiles.
 */
@Composable
private fun backgroundColor(
    state: TaskState,
    selected: Boolean
) = when (state) {
    TaskState.Correct -> {
        if (selected) {
            Theme.colorScheme.correct
        } else {
            Theme.colorScheme.correct.copy(alpha = 0.16f)
        }
    }

    TaskState.Idle -> {
        if (selected) {
            Theme.colorScheme.primaryContainer
        } else {
            Theme.colorScheme.outline.copy(alpha = 0.5f)
        }
    }

    TaskState.Incorrect -> {
        if (selected) {
            Theme.colorScheme.incorrect
        } else {
            Theme.colorScheme.incorrect.copy(alpha = 0.16f)
        }
    }

    TaskState.SemiCorrect -> {
        if (selected) {
            Theme.colorScheme.semicorrect
        } else {
            Theme.colorScheme.semicorrect.copy(alpha = 0.16f)
        }
    }
}

/**
 * Pairs with backgroundColor: white on a full-strength state fill, the plain state colour on the
 * faded fill, and for Idle onPrimaryContainer or outlineVariant.
 */
@Composable
private fun contentColor(
    state: TaskState,
    selected: Boolean
) = when (state) {
    TaskState.Correct -> {
        if (selected) {
            Color.White
        } else {
            Theme.colorScheme.correct
        }
    }

    TaskState.Idle -> {
        if (selected) {
            Theme.colorScheme.onPrimaryContainer
        } else {
            Theme.colorScheme.outlineVariant
        }
    }

    TaskState.Incorrect -> {
        if (selected) {
            Color.White
        } else {
            Theme.colorScheme.incorrect
        }
    }

    TaskState.SemiCorrect -> {
        if (selected) {
            Color.White
        } else {
            Theme.colorScheme.semicorrect
        }
    }
}
