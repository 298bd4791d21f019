/*
 * Builds the demo-hint card for users who are not signed in: a title row with a bulb icon, two
 * explanatory lines and a full-width authorize button. Pressing the button runs an
 * AuthorizeAction, which sends RatingEvent.Authorize to the component passed in. The card reads
 * only string resources and theme values, so its look changes only with the locale or the theme.
 */
package ru.bradenix.trainer.feature_rating.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lightbulb
import ru.bradenix.trainer.coreui.composables.themedModifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_rating.R

@Composable
internal fun AnimatedVisibilityScope.AuthorizeContent(component: RatingComponent) {
        // Modifier order matters here. The 16 dp top and side padding wraps the themed modifier
        // before background is applied, so it acts as an outer margin that stays unpainted. The
        // final padding(16.dp) comes after background, so it is inner spacing on the painted card.
        Column(
            modifier = Theme.themedModifier(
                Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(1f)
            )
                .background(Theme.colorScheme.background)
                .padding(16.dp)
        ) {
            // The title row centres the icon and text vertically, so a title that wraps to two
            // lines stays level with the bulb.
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The null contentDescription marks the bulb as decorative, so accessibility
                // services skip it and read only the title.
                Icon(
                    imageVector = Icons.Rounded.Lightbulb,
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(6.dp))
                // weight(1f) gives the title all the width left after the icon and the 6 dp gap,
                // so a long title wraps instead of pushing the row past the card.
                Text(
                    text = stringResource(R.string.rating_demo_hint_title),
                    modifier = Modifier.weight(1f),
                    style = Theme.typography.titleMedium,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.rating_demo_hint_subtitle),
                color = Theme.colorScheme.outlineVariant,
                style = Theme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.rating_demo_hint_subtitle2),
                color = Theme.colorScheme.outlineVariant,
                style = Theme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A new AuthorizeAction is built on each composition. It holds only the component, so
            // every instance sends the same event.
            PrimaryButton(
                text = stringResource(R.string.rating_authorize),
                onClick = AuthorizeAction(component),
                modifier = Modifier
                    .fillMaxWidth(1f),
            )
        }
    }
