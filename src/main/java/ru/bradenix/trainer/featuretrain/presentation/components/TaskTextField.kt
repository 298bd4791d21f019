/*
 * Renders one answer input for a training task, with the border, background, cursor and score
 * badge colored by the task's result state. Focus from the interaction source and the task state
 * together pick the animated border color. A boolean transition state drives the outer glow, the
 * thicker border and the tinted background. When the task state becomes a non-idle result, a
 * launched effect turns that transition on, shakes the box for an incorrect answer or waits
 * otherwise, then turns it off. Once a result exists and points are non-negative, a points badge
 * sits above the top-right corner.
 */
package ru.bradenix.trainer.featuretrain.presentation.components

import androidx.compose.animation.animateColor
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.modifier.ShakingState
import ru.bradenix.trainer.coreui.composables.modifier.rememberShakingState
import ru.bradenix.trainer.coreui.composables.modifier.shakable
import ru.bradenix.trainer.featuretrain.R
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import ru.bradenix.trainer.featuretrain.domain.model.TaskState

/**
 * The caller owns the text and applies edits through onValueChange. Passing in a shared
 * interactionSource lets the caller observe the same focus that colors the border.
 */
@Composable
internal fun TaskTextField(
    enabled: Boolean,
    value: String,
    task: TaskModel,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onValueChange: (String) -> Unit,
) {
    // Each of the four task states maps to a theme color. Idle uses primary, which only shows
    // while the field is focused, because of the border rule below.
    val correctColor = when (task.state) {
        TaskState.Correct -> Theme.colorScheme.correct
        TaskState.Idle -> Theme.colorScheme.primary
        TaskState.Incorrect -> Theme.colorScheme.incorrect
        TaskState.SemiCorrect -> Theme.colorScheme.semicorrect
    }

    val isFocused by interactionSource.collectIsFocusedAsState()
    // An idle, unfocused field falls back to the outline color; focus or any result shows the
    // state color. Animating the color makes each switch fade instead of jumping.
    val borderColor by animateColorAsState(
        if (isFocused || task.state != TaskState.Idle) correctColor else Theme.colorScheme.outline,
    )
    // The border color at 18% alpha is composited over the background, so the badge fill stays
    // opaque while still carrying the state tint.
    val containerColor = borderColor.copy(alpha = 0.18f).compositeOver(Theme.colorScheme.background)

    // The shakable modifier on the outer Box reads this state, so a shake moves the field and the
    // badge together.
    val state = rememberShakingState(direction = ShakingState.Direction.LEFT_THEN_RIGHT)

    // This is remembered without a key, so the transition survives recomposition. False is the
    // resting look.
    val transitionState = remember { MutableTransitionState(initialState = false) }
    val shakeTransition = updateTransition(transitionState)

    // Plays the result feedback once for each new task state
    var isShaken by rememberSaveable(task.state) { mutableStateOf(false) }
    // The effect restarts whenever task.state changes, and the keyed rememberSaveable resets
    // isShaken at the same moment. Because isShaken is saved, a restored screen in the same state
    // does not replay the feedback.
    LaunchedEffect(task.state) {
        if (!isShaken && task.state != TaskState.Idle) {
            // Setting the target to true animates the glow to 6.5dp, the border to 2dp and the
            // background tint.
            transitionState.targetState = true
            // Only an incorrect answer shakes. Every other result holds the highlight for 600 ms
            // instead.
            when (task.state) {
                TaskState.Incorrect -> {
                    state.shake(30)
                    isShaken = true
                }

                else -> {
                    delay(600)
                    isShaken = true
                }
            }
            // Returning the target to false fades the glow, border width and tint back to rest.
            transitionState.targetState = false
        }
    }

    Box(
        modifier = modifier
            .shakable(state),
        contentAlignment = Alignment.Center,
    ) {
        // This value is read inside drawBehind, so its animation only redraws the field and does
        // not re-lay it out.
        val outerBorderWidth by shakeTransition.animateDp { if (it) 6.5.dp else 0.dp }

        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .drawBehind {
                    // Translucent outer outline drawn around the field while the feedback animation runs
                    if (outerBorderWidth.value > 0f) {
                        // The rectangle grows by 3dp on each side, so it sits outside the field's
                        // bounds. For a 200×50 px field at 1x density, it starts at (-3,-3) and
                        // measures 206×56.
                        drawRoundRect(
                            brush = SolidColor(borderColor.copy(alpha = 0.12f)),
                            topLeft = Offset(-3.dp.toPx(), -3.dp.toPx()),
                            size = Size(size.width + 6.dp.toPx(), size.height + 6.dp.toPx()),
                            cornerRadius = CornerRadius(14.dp.toPx(), 14.dp.toPx()),
                            style = Stroke(width = outerBorderWidth.toPx()),
                        )
                    }
                }
                .background(
                    shakeTransition.animateColor {
                        // During feedback, the background takes a faint 5% wash of the state
                        // color.
                        if (it) {
                            correctColor.copy(alpha = 0.05f).compositeOver(Theme.colorScheme.background)
                        } else {
                            Theme.colorScheme.background
                        }
                    }.value,
                    Theme.shapes.medium,
                )
                .border(
                    width = shakeTransition.animateDp { if (it) 2.dp else 1.dp }.value,
                    color = borderColor,
                    shape = Theme.shapes.medium,
                )
                .padding(horizontal = 12.dp, vertical = 16.dp)
                .fillMaxWidth(),
            enabled = enabled,
            textStyle = Theme.typography.bodyLarge.copy(
                color = Theme.colorScheme.onBackground,
            ),
            interactionSource = interactionSource,
            cursorBrush = SolidColor(animateColorAsState(correctColor).value),
            decorationBox = { innerTextField ->
                innerTextField()
                if (value.isEmpty()) {
                    // The placeholder is drawn in the same decoration box as the inner field and
                    // only while the value is empty.
                    Text(
                        text = stringResource(R.string.answer_item_view_answer),
                        modifier = Modifier.fillMaxWidth(),
                        color = Theme.colorScheme.onBackground.copy(alpha = 0.6f),
                        style = Theme.typography.bodyLarge,
                    )
                }
            },
        )

        // A negative point count hides the badge even after a result.
        if (task.points >= 0 && task.state != TaskState.Idle) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(y = (-15).dp)
                    .padding(end = 8.dp)
                    .background(
                        color = containerColor,
                        shape = Theme.shapes.medium,
                    )
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                contentAlignment = Alignment.Center,
            ) {
                // maxPoints selects the plural form, and points and maxPoints fill the format
                // arguments, for example points 2 and maxPoints 3.
                Text(
                    text = pluralStringResource(
                        R.plurals.train_points,
                        task.maxPoints,
                        task.points,
                        task.maxPoints,
                    ),
                    color = borderColor,
                    fontWeight = FontWeight.SemiBold,
                    style = Theme.typography.labelMedium,
                )
            }
        }
    }
}
