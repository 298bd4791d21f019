/*
 * Places the night mode setting in the list as a collapsed expandable row labelled with the night
 * mode title. Its expanded body is the option list from NightModeOptionsContent, bound to the same
 * profile component, so choosing an option sends its event there.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.bradenix.trainer.coreui.composables.ExpandableItem
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featureprofile.R as ProfileResources

@Composable
internal fun LazyItemScope.NightModeSectionItem(
    component: ProfileComponent
) {
    ExpandableItem(
        visibleContent = {
            Text(
                text = stringResource(ProfileResources.string.profile_setting_night_mode),
            )
        },
        expandableContent = NightModeOptionsContent(component = component),
        initialState = false,
        shape = Theme.shapes.large,
        color = Theme.colorScheme.background
    )
}
