/*
 * Shows a report action as a grey icon followed by a localized label, and calls onClick on each
 * tap. Taps are detected through pointerInput and detectTapGestures instead of clickable, so no
 * ripple is drawn.
 */
package ru.bradenix.trainer.featuretrain.presentation.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.Theme

@Composable
public fun ReportButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Row(
        modifier = modifier.pointerInput(Unit) {
            detectTapGestures(onTap = { onClick() })
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_report),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Theme.colorScheme.outlineVariant
        )
        Spacer(modifier = Modifier.width(6.dp))
        // The label comes from the feature module's R, while the icon comes from core_ui's R.
        Text(
            text = stringResource(ru.bradenix.trainer.featuretrain.R.string.train_report),
            color = Theme.colorScheme.outlineVariant,
            style = Theme.typography.bodyLarge
        )
    }
}
