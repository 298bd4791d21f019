/*
 * Shows a centered empty-state block: an icon above a line of centered text, both drawn in one
 * color that defaults to the theme's outlineVariant. When no modifier is given, the column fills
 * the width with 8dp side padding plus padding for the navigation and status bar insets. The icon
 * takes 30% of the column width unless the caller passes its own iconModifier.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun Placeholder(
    icon: ImageVector,
    text: String,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier.fillMaxWidth(0.3f),
    color: Color = Theme.colorScheme.outlineVariant,
) {
    Column(
        // Without a caller-supplied modifier, fill the width and keep clear of the system bars
        if (modifier == Modifier) {
            // Horizontal padding is applied before the inset padding, so the two add up.
            Modifier.fillMaxWidth()
                .padding(horizontal = 8.dp)
                .padding(WindowInsets.navigationBars.union(WindowInsets.statusBars).asPaddingValues())
        } else {
            // A custom modifier replaces all of the defaults, including the system bar padding, so
            // the caller must handle insets. Passing plain Modifier explicitly still selects the
            // default branch.
            modifier
        },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description leaves the icon unannounced, so the text carries the meaning
        // for accessibility.
        Icon(
            icon,
            null,
            modifier = iconModifier,
            tint = color
        )

        Spacer(Modifier.height(16.dp))

        // The text uses the same color as the icon tint, so the two read as one element.
        Text(
            text,
            color = color,
            textAlign = TextAlign.Center
        )
    }
}
