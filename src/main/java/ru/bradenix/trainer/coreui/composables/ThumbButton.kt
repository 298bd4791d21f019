/*
 * Draws a like or dislike toggle as a thumb icon, with an optional count beside it. The tint, the
 * fill and the rotation are all worked out from the arguments on each recomposition, and the tint
 * and rotation animate toward their new targets. Only the icon takes clicks, not the count text.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.core_ui.R

@Composable
public fun ThumbButton(
    isLike: Boolean,
    count: Int?,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 36.dp,
    unselectedColor: Color = Theme.colorScheme.onBackground,
) {
    // When the button is not selected, like and dislike share unselectedColor; once selected, a
    // like turns the correct color and a dislike the incorrect one.
    val tint by animateColorAsState(
        targetValue = when {
            !selected -> unselectedColor
            isLike -> Theme.colorScheme.correct
            else -> Theme.colorScheme.incorrect
        },
    )
    // A dislike button is the same thumb icon turned upside down
    val rotation by animateFloatAsState(
        targetValue = if (isLike) 0f else 180f
    )
    // animateContentSize smooths the row's width change when the count appears, disappears or
    // gains a digit.
    Row(
        modifier = modifier.animateContentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier order matters here. The clip and clickable come after size, so the circular
        // ripple and touch area cover the whole size. The padding comes after them, so it shrinks
        // only the drawn glyph: with the default 36dp, the glyph is 36 - 2·6 = 24dp.
        Icon(
            painter = painterResource(
                id = when {
                    // Both directions use the thumbs-up drawables, and the selected state only
                    // switches to the filled version.
                    !selected -> R.drawable.thumbs_up
                    else -> R.drawable.thumbs_up_filled
                },
            ),
            contentDescription = null,
            modifier = Modifier
                .size(size)
                .clip(CircleShape)
                .clickable(
                    enabled = enabled,
                    onClick = onClick,
                )
                .padding(6.dp)
                .rotate(rotation),
            tint = tint,
        )
        // A null count removes both the spacer and the text, while 0 still shows "0".
        if (count != null) {
            Spacer(Modifier.width(2.dp))
            // The count keeps unselectedColor even when the thumb is selected.
            Text(
                text = count.toString(),
                color = unselectedColor,
                style = Theme.typography.bodyMedium,
            )
        }
    }
}
