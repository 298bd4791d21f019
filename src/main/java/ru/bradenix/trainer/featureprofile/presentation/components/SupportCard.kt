/*
 * Draws a tappable support row that asks the platform's URI handler to open a fixed external
 * address. The row is clipped to the theme's large shape before the background and click handling
 * are applied, so both the fill and the touch ripple follow that outline. Padding comes after
 * clickable, so the padded area also responds to taps. Fixed spacers set the gaps inside the row,
 * while a weighted spacer pushes the arrow to the far end.
 */
package ru.bradenix.trainer.featureprofile.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.icons.CustomIcons
import ru.bradenix.trainer.coreui.icons.support
import ru.bradenix.trainer.featureprofile.R

@Composable
fun SupportCard() {
    // Composition locals can only be read while composing, so the handler is taken here and
    // captured by the non-composable click lambda.
    val linkHandler = LocalUriHandler.current
    Row(
        modifier = Modifier
            .clip(Theme.shapes.large)
            .background(Theme.colorScheme.background)
            .clickable { linkHandler.openUri("https://support.example/contact") }
            .padding(18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(8.dp))

        Icon(imageVector = CustomIcons.support, contentDescription = null)

        Spacer(modifier = Modifier.width(20.dp))

        Text(
            text = stringResource(R.string.profile_support_write),
            style = Theme.typography.bodyLarge,
        )

        // This fixed gap stays even when a long label leaves the weighted spacer below with zero
        // width, so the text never touches the arrow.
        Spacer(modifier = Modifier.width(16.dp))

        Spacer(modifier = Modifier.weight(1f))

        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
}
