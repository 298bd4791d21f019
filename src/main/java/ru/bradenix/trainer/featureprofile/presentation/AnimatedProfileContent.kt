/*
 * Shows either a centered spinner or the scrollable profile list, chosen from a loading flag
 * paired with the user, inside an animated content scope. The list branch hands every other
 * argument unchanged to LazyColumnProfileContent, which builds the items. The column scope, dialog
 * flag, component and the two State holders are not read here; they are only forwarded.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.extension.PaddingUtils
import ru.bradenix.trainer.coreui.extension.horizontal
import ru.bradenix.trainer.featureuser.domain.model.SubscriptionInfo
import ru.bradenix.trainer.featureuser.domain.model.User

@Composable
internal fun AnimatedContentScope.AnimatedProfileContent(
    loadingAndUser: Pair<Boolean, User?>,
    thisColumn: ColumnScope,
    showEditDialog: MutableState<Boolean>,
    component: ProfileComponent,
    userNullable: State<User?>,
    subscriptionInfo: State<SubscriptionInfo?>
) {
    // The loading flag alone picks the branch, and the user half is used only in the list branch,
    // where it may still be null.
    val (loading, user) = loadingAndUser
    when {
        // While loading, the user value is ignored and only a progress indicator fills the
        // available space.
        loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }

        else -> LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            contentPadding = with(PaddingUtils) {
                // Fixed margins of 32 dp top, 16 dp sides and 16 dp bottom are combined with the
                // horizontal part of the display cutout insets and the full navigation bar insets,
                // using the plus operator brought into scope by PaddingUtils. The list therefore
                // clears a side cutout and the navigation bar without losing its base margins.
                PaddingValues(
                    top = 32.dp,
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ) + WindowInsets.displayCutout.asPaddingValues().horizontal +
                    WindowInsets.navigationBars.asPaddingValues()
            },
            content = {
                LazyColumnProfileContent(user, thisColumn, showEditDialog, component, userNullable, subscriptionInfo)
            }
        )
    }
}
