/*
 * Profile list item holding the premium banner and its subscription details sheet. The banner
 * image and its click both depend on the user state. The click handler and the sheet share one
 * saveable visibility flag.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.Banner
import ru.bradenix.trainer.featureprofile.R
import ru.bradenix.trainer.featureprofile.presentation.components.PremiumInfoSheet
import ru.bradenix.trainer.featureuser.domain.model.SubscriptionInfo
import ru.bradenix.trainer.featureuser.domain.model.User

@Composable
internal fun LazyItemScope.ProfileBannerItem(
    userNullable: State<User?>,
    component: ProfileComponent,
    subscriptionInfo: State<SubscriptionInfo?>,
) {
    run {
        Spacer(modifier = Modifier.height(16.dp))
        // rememberSaveable keeps the sheet open or closed across recreation such as rotation.
        val showPremiumInfoSheet = rememberSaveable(init = PremiumInfoSheetStateInitializer)
        Banner(
            resId = if (userNullable.value?.isPremium == true) {
                R.drawable.premium_banner_auth
            } else {
                R.drawable.premium_banner
            },
            onClick = PremiumBannerClick(component, userNullable, showPremiumInfoSheet),
        )
        // Missing subscription info is shown as the Empty value rather than null.
        PremiumInfoSheet(
            visible = showPremiumInfoSheet.value,
            subscriptionInfoDetails = subscriptionInfo.value ?: SubscriptionInfo.Empty,
            onVisibleChange = remember(showPremiumInfoSheet) {
                PremiumInfoSheetVisibilityChange(showPremiumInfoSheet)
            },
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
