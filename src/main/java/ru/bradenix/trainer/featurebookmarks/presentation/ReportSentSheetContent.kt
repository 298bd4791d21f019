/*
 * Draws a full-width row whose only content is a small round close button pushed to the right end.
 * The button is a 24 dp circle with a translucent onBackground fill around an 18 dp close icon.
 * Clicking it runs a ReportSentDismissAction, which writes false into the flag given to the
 * constructor, so the click changes state the caller owns.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.Theme

/**
 * Holds the same MutableState that the dismiss action later writes, so no copy of the flag is kept
 * here.
 */
internal class ReportSentSheetContent(
    private val showReportSentDelegate: MutableState<Boolean>,
) {
    /**
     * Must be called from a composable context; the row spans the parent's width, less 20 dp of
     * padding on each side.
     */
    @Composable
    fun invoke(scope: ColumnScope) {
        // Arrangement.End places the single button at the right edge instead of the default start.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The dismiss action is remembered, so one instance survives recompositions.
            val dismissAction = remember(showReportSentDelegate) { ReportSentDismissAction(showReportSentDelegate) }
            // Clickable button that hides the sheet
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(Theme.colorScheme.onBackground.copy(alpha = 0.2f))
                    .clickable(onClick = dismissAction),
                contentAlignment = Alignment.Center,
            ) {
                // The icon sits centred in the circle, tinted onBackground at 80% alpha over the
                // 20% alpha fill.
                Icon(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Theme.colorScheme.onBackground.copy(alpha = 0.8f),
                )
            }
        }
    }
}
