/*
 * Renders a clickable pill-shaped row with a localized label and a small arrow icon, and calls
 * onOpenStudyLink when it is tapped. Colours and typography come from the shared Theme, so the
 * pill follows the app's background and onBackground colours.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.Theme

@Composable
private fun AnimatedVisibilityScope.EgeTokStudyLinkContent(
    onOpenStudyLink: () -> Unit
) {
    // Modifier order matters here. The first padding adds space outside the pill, and clip plus
    // background form an 8 dp rounded box. clickable comes after clip so the ripple stays inside
    // the rounded corners. The last padding pads the content inside the clickable area, so the
    // padded region is also tappable.
    Row(
        modifier = Modifier
            .padding(top = 12.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Theme.colorScheme.background)
            .clickable(onClick = onOpenStudyLink)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.egetok_study_with_me),
            color = Theme.colorScheme.onBackground,
            style = Theme.typography.labelWith
        )
        Spacer(Modifier.width(4.dp))
        // The icon is fixed at 16 dp and tinted onBackground to match the label. materialIcon
        // supplies the vector.
        Icon(
            modifier = Modifier.size(16.dp),
            imageVector = materialIcon(MaterialSymbols.ArrowRightAlt),
            contentDescription = null,
            tint = Theme.colorScheme.onBackground
        )
    }
}
