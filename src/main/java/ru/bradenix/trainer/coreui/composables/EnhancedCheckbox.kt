/*
 * Draws a checkbox whose border, fill, opacity and check icon animate from the checked and enabled
 * values passed in. It keeps no checked state of its own. A click calls onCheckedChange with the
 * opposite value, and the look changes only once the caller passes that value back.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun EnhancedCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    checkBoxSize: Dp = 24.dp,
    checkBoxBorderWidth: Dp = 1.dp,
    selectedColor: Color = Theme.colorScheme.primary,
    unselectedBorderColor: Color = Theme.colorScheme.outline,
    checkBoxCheckedIconColor: Color = Theme.colorScheme.onPrimary,
    shape: Shape = RoundedCornerShape(6.dp),
    enabled: Boolean = true,
) {
    // When checked, both the border and the fill take selectedColor. When unchecked, the border
    // turns unselectedBorderColor and the fill fades to transparent.
    val resultColor = animateColorAsState(if (checked) selectedColor else unselectedBorderColor)
    val backgroundColor = animateColorAsState(if (checked) selectedColor else Color.Transparent)
    // A disabled box fades to half opacity, and the fade applies to the border, fill and icon
    // alike.
    val alpha = animateFloatAsState(if (enabled) 1f else 0.5f)
    val border = BorderStroke(
        checkBoxBorderWidth,
        resultColor.value,
    )

    // The modifier order matters. The caller's modifier wraps everything, and the border outlines
    // the checkBoxSize box. Clip makes the rectangular background and the click ripple follow the
    // shape. Clickable is added only when enabled, so a disabled box ignores taps.
    Box(
        modifier = modifier
            .alpha(alpha.value)
            .border(
                width = border.width,
                brush = border.brush,
                shape = shape,
            )
            .size(checkBoxSize)
            .clip(shape)
            .background(
                color = backgroundColor.value,
                shape = RectangleShape,
            )
            .then(
                if (enabled) Modifier.clickable(onClick = { onCheckedChange(!checked) })
                else Modifier
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The check icon scales and fades in when checked becomes true, and out when it becomes
        // false. The 2dp padding keeps it off the edges.
        AnimatedVisibility(
            visible = checked,
            enter = scaleIn() + fadeIn(),
            exit = scaleOut() + fadeOut(),
            content = {
                Icon(
                    imageVector = Icons.Rounded.Check,
                    contentDescription = null,
                    modifier = Modifier.padding(2.dp),
                    tint = checkBoxCheckedIconColor,
                )
            },
        )
    }
}
