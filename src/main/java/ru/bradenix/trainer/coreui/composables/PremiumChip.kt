/*
 * Draws the premium label as text on a small-shape background in the theme's violet, with white
 * text.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.core_ui.R

/** The small "Premium" label shown next to a premium user's name. */
@Composable
fun PremiumChip(
    modifier: Modifier = Modifier,
    color: Color = Theme.colorScheme.violet,
    textColor: Color = Color.White,
    textStyle: TextStyle = Theme.typography.labelMedium,
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 2.dp),
) {
    // The background comes before the padding in the chain, so the coloured shape covers the
    // padding too: 8 dp on each side and 2 dp above and below by default.
    Text(
        text = stringResource(R.string.premium_chip_title),
        modifier = modifier.background(color, Theme.shapes.small).padding(contentPadding),
        color = textColor,
        style = textStyle,
    )
}
