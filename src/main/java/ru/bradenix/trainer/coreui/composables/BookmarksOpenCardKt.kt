/*
 * Renders a tappable rounded row that leads to saved tasks. It holds a bookmark icon, the
 * saved-tasks label and a trailing arrow pushed to the far end.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.core_ui.R as CoreUiResources

@Composable
fun BookmarksOpenCard(onClick: () -> Unit) {
    // Clip comes before background and clickable so both the fill and the ripple follow the
    // rounded shape, and padding comes last so the whole card, padding included, takes taps.
    Row(
        modifier = Modifier
            .clip(Theme.shapes.large)
            .background(color = Theme.colorScheme.background)
            .clickable(onClick = onClick)
            .padding(18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Added to the 18 dp padding, this puts the icon 26 dp from the start edge.
        Spacer(modifier = Modifier.width(8.dp))

        Icon(
            painter = painterResource(CoreUiResources.drawable.ic_bookmark),
            contentDescription = null,
        )

        Spacer(modifier = Modifier.width(20.dp))

        Text(
            text = stringResource(CoreUiResources.string.saved_tasks),
            style = Theme.typography.music,
        )

        // This fixed gap keeps the label apart from the arrow even when the weighted spacer below
        // shrinks to zero.
        Spacer(modifier = Modifier.width(16.dp))
        // Takes all leftover width, so the arrow always sits at the end.
        Spacer(modifier = Modifier.weight(1f))

        // Being auto-mirrored, the arrow points toward the end in right-to-left layouts too.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
}
