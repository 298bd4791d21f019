/*
 * Draws the header of the report sheet: a title row with a round close button, followed by fixed
 * spacing. Closing goes through the component as a ToggleReportSheet(false) event rather than
 * changing local state, so the component keeps ownership of the sheet's visibility.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featuretrain.R

internal class ReportSheetContent(
    private val component: BookmarksComponent
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f lets the title take all the width left after the close button, which
            // pushes the button to the row's end.
            Text(
                text = stringResource(R.string.train_report_sheet_title),
                modifier = Modifier.weight(1f),
                color = Theme.colorScheme.onBackground,
                textAlign = TextAlign.Start,
                style = Theme.typography.titleLarge
            )
            // A 24dp circle with a 16dp gap on its start side; clip comes before background and
            // clickable, so both the tint and the touch ripple follow the circle.
            Box(
                modifier = Modifier
                    .padding(16.dp, 0.dp, 0.dp, 0.dp)
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(Theme.colorScheme.onBackground.copy(alpha = 0.2f))
                    .clickable(onClick = { component.onEvent(BookmarksEvent.ToggleReportSheet(false)) }),
                contentAlignment = Alignment.Center
            ) {
                // The 18dp icon sits centered in the 24dp circle, leaving a 3dp tinted ring on
                // each side.
                Icon(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Theme.colorScheme.onBackground.copy(alpha = 0.8f)
                )
            }
        }
        // Keeps a 24dp gap below the header.
        Spacer(Modifier.height(24.dp))
    }
}
