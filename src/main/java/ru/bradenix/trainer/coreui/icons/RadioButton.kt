/*
 * Draws a radio button whose selected flag picks a checked or unchecked vector resource.
 * AnimatedContent fades and scales between the two icons while the tint animates between the
 * primary and outline colours. Clicks reach onClick through a circular clickable area built from
 * the modifier.
 */
package ru.bradenix.trainer.coreui.icons

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.Theme

@Composable
fun EnhancedRadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint : Color = if (selected) Theme.colorScheme.primary else Theme.colorScheme.outline,
) {
    val icon = radioButtonIcon(selected)

    // A caller passing bare Modifier gets a 24 dp size and 2 dp padding inside the clickable
    // circle. Any other modifier keeps its own sizing and only gains the clip and the click.
    val defaultModifier = if (modifier == Modifier) Modifier
        .size(24.dp)
        .clip(CircleShape)
        .clickable { onClick() }
        .padding(2.dp)
    else
        modifier
            .clip(CircleShape)
            .clickable { onClick() }

    // Changing selected swaps targetState. The new icon fades in while growing from 85% scale, and
    // the old one fades out while shrinking to 85%.
    AnimatedContent(
        targetState = icon,
        transitionSpec = {
            (fadeIn(initialAlpha = 0f) + scaleIn(initialScale = 0.85f)).togetherWith(
                fadeOut() + scaleOut(targetScale = 0.85f)
            )
        },
        modifier = defaultModifier
    ) { icon ->
        Icon(icon, null, Modifier.fillMaxSize(),
            tint = animateColorAsState(tint).value)
    }
}

/**
 * This is Composable because vectorResource loads the drawable from the current composition's
 * resources.
 */
@Composable
fun radioButtonIcon(checked: Boolean): ImageVector =
    if (checked) ImageVector.vectorResource(R.drawable.ic_radio_button_checked)
    else ImageVector.vectorResource(R.drawable.ic_radio_button_unchecked)
