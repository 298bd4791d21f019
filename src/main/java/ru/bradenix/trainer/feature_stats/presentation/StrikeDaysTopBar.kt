/*
 * Shows a tappable pill in the top bar with the strike-day count, only in the modes where
 * StatsInfoSlot shows no back button. The strikeDays value collected from the component picks the
 * border gradient, the icon, the text colour and the plural text. A tap sends
 * StatsEvent.OpenStrikeDetails.
 */
package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.StrikeGradient
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_stats.R as StatsR

/**
 * Strike-days indicator in the TopAppBar actions of the Stats screen.
 * Tap opens the strike details. Hidden in team mode, slot mode and
 * standalone mode.
 */
@Composable
internal fun RowScope.StrikeDaysTopBar(component: StatsComponent) {
    // This is the exact negation of the StatsInfoSlot condition, so for any component exactly one
    // of the two is shown.
    if (!component.isForTeams && !component.isSlot && !component.isStandalone) {
        val strikeDays = component.strikeDays.collectAsState().value
        val spacing = 8.dp
        val shape = CircleShape
        // The end padding comes before clip, so the 8dp gap lies outside the border and the tap
        // area. The inner padding comes after clickable, so that space is part of the tap area.
        Row(
            modifier = Modifier
                .padding(end = spacing)
                .clip(shape)
                .background(Theme.colorScheme.background)
                .border(2.dp, StrikeGradient(strikeDays > 0), shape)
                .clickable(onClick = OpenStrikeDetailsAction(component))
                .padding(horizontal = 12.dp, vertical = spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Example: 0 days gives the gray fire, a StrikeGradient(false) border and
            // outlineVariant text. 3 days gives ic_fire, StrikeGradient(true) and onBackground
            // text.
            Image(
                painter = painterResource(if (strikeDays > 0) R.drawable.ic_fire else R.drawable.ic_fire_gray),
                contentDescription = null,
            )
            Spacer(Modifier.width(6.dp))
            // strikeDays serves as both the plural quantity and the format argument.
            Text(
                text = pluralStringResource(StatsR.plurals.stats_strike_days, strikeDays, strikeDays),
                fontWeight = FontWeight.SemiBold,
                color = if (strikeDays > 0) Theme.colorScheme.onBackground else Theme.colorScheme.outlineVariant,
            )
            Spacer(Modifier.width(2.dp))
        }
    }
}
