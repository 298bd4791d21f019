/*
 * Shows one selectable report reason as a radio button beside its name. Both the whole row and the
 * radio button call the same onClick. The caller holds the selection state and passes it back
 * through selected.
 */
package ru.bradenix.trainer.featuretrain.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featuretrain.domain.model.ReportReason

@Composable
public fun ReportReasonItem(
    item: ReportReason,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The end padding follows clickable, so the padded strip is also tappable.
    Row(
        modifier = Modifier
            .clip(Theme.shapes.medium)
            .clickable(onClick = onClick)
            .padding(end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selected, onClick = onClick)
        // Weight 1f lets the name fill the rest of the row.
        Text(
            text = item.name,
            modifier = Modifier.weight(1f),
            color = Theme.colorScheme.onBackground
        )
    }
}
