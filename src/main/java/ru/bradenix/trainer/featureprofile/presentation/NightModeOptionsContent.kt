/*
 * Builds the expandable body of the night mode setting, a column of three selectable rows. The
 * selected row is read from the settings state supplied through LocalSettingsState. Tapping a row
 * only sends ProfileEvent.UpdateNightMode with that row's value to the profile component. The
 * shown selection therefore changes only when the settings state itself reports the new mode.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.ContainerShapeDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.icons.CustomIcons
import ru.bradenix.trainer.coreui.icons.Moon
import ru.bradenix.trainer.coreui.icons.Sun
import ru.bradenix.trainer.coreui.icons.radioButtonIcon
import ru.bradenix.trainer.featureprofile.R as ProfileResources
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.featuresettings.presentation.LocalSettingsState

/**
 * The function does no composable work itself and only returns a lambda. All composition happens
 * when the caller invokes that lambda inside a ColumnScope.
 */
@Composable
internal fun NightModeOptionsContent(
    component: ProfileComponent
): (@Composable ColumnScope.(Boolean) -> Unit) {
    return {
        // The settings state is read inside the returned lambda, so it comes from the composition
        // where the lambda is invoked.
        val state = LocalSettingsState.current

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Third value of each option is the night mode stored in the settings state
            val options = listOf(
                Triple(
                    stringResource(ProfileResources.string.profile_settings_light_mode),
                    CustomIcons.Sun,
                    1
                ),
                Triple(
                    stringResource(ProfileResources.string.profile_settings_dark_mode),
                    CustomIcons.Moon,
                    0
                ),
                Triple(
                    stringResource(ProfileResources.string.profile_settings_system_mode),
                    ImageVector.vectorResource(CoreUiResources.drawable.ic_settings),
                    2
                )
            )

            // Each option is destructured into label, icon and mode value. The index is used only
            // to choose the row's shape.
            options.forEachIndexed { index, (label, icon, value) ->
                val selected = value == state.nightMode
                // A row is selected when its value equals state.nightMode. For example, with
                // nightMode 0 only the second row matches, and a value other than 0, 1 or 2 leaves
                // no row selected.
                val radioIcon = radioButtonIcon(selected)

                // The row count is passed as a literal 3, so it must be kept equal to options.size
                // if options are added or removed.
                val shape = ContainerShapeDefaults.shapeForIndex(index, 3)

                // Modifier order matters here. The outer 4 dp padding sits outside the clip and
                // the click area. Clip comes before clickable, so the click ripple is bounded by
                // the row's shape. The inner padding comes after clickable, so the whole padded
                // row responds to taps.
                Row(
                    modifier = Modifier
                        .padding(start = 4.dp, end = 4.dp)
                        .fillMaxWidth()
                        .clip(shape)
                        .clickable(
                            onClick = {
                                component.onEvent(ProfileEvent.UpdateNightMode(value))
                            }
                        )
                        .padding(
                            start = 24.dp,
                            top = 16.dp,
                            end = 14.dp,
                            bottom = 16.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        tint = Theme.colorScheme.onBackground
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(
                        modifier = Modifier.weight(1f),
                        text = label,
                        color = Theme.colorScheme.onBackground
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // Fades between the unselected and selected radio icons whenever the selection
                    // for this row changes. The icon vector is the animated target, and the tint
                    // follows the current selected flag.
                    AnimatedContent(
                        targetState = radioIcon,
                        transitionSpec = { fadeIn() togetherWith fadeOut() }
                    ) { targetIcon ->
                        Icon(
                            imageVector = targetIcon,
                            contentDescription = null,
                            tint = if (selected) Theme.colorScheme.primary else Theme.colorScheme.onBackground
                        )
                    }
                }
            }
        }
    }
}
