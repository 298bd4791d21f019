/*
 * Fills a lazy list with the profile screen's items in a fixed order, passing the component down
 * so items can send events to it. It also defines the settings section title. The user snapshot
 * and the State holders arrive from AnimatedProfileContent.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featureprofile.R
import ru.bradenix.trainer.featureprofile.presentation.components.SupportCard
import ru.bradenix.trainer.featureuser.domain.model.SubscriptionInfo
import ru.bradenix.trainer.featureuser.domain.model.User

internal fun LazyListScope.LazyColumnProfileContent(
    user: User?,
    thisColumn: ColumnScope,
    showEditDialog: MutableState<Boolean>,
    component: ProfileComponent,
    userNullable: State<User?>,
    subscriptionInfo: State<SubscriptionInfo?>
) {
    // The header receives the plain user snapshot resolved by the caller, while the banner below
    // gets the State holders for the user and subscription info.
    item {
        ProfileHeaderItem(
            thisColumn = thisColumn,
            user = user,
            showEditDialog = showEditDialog,
            component = component
        )
    }
    item {
        ProfileBannerItem(
            userNullable = userNullable,
            component = component,
            subscriptionInfo = subscriptionInfo
        )
    }
    // The sheets, widget and logo items pass prebuilt content lambdas instead of inline blocks.
    item(content = ProfileSheetsItem)
    item { BookmarksItem(component = component) }
    item(content = ProfileWidgetItem)
    item { Spacer(modifier = Modifier.height(32.dp)) }
    item { HorizontalDivider() }
    item { SettingsHeaderItem(component = component) }
    item { NightModeSectionItem(component = component) }
    item { Spacer(modifier = Modifier.height(8.dp)) }
    item { HorizontalDivider() }
    item { SupportCard() }
    // This check uses the current value of the user State, not the user parameter, so the two
    // sources can disagree. When the State holds a user, the clear-user button and its divider are
    // added just before the logo.
    if (userNullable.value != null) {
        item { ClearUserItem(component = component) }
        item { HorizontalDivider() }
    }
    item(content = LogoItemContent)
}

/**
 * Title of the settings section.
 */
@Composable
internal fun SettingsHeaderItem(component: ProfileComponent) {
    Text(stringResource(R.string.profile_settings_title), style = Theme.typography.titleLarge)
}
