/*
 * Shows a full-screen sale popup whose visibility the caller holds: the composable only reports
 * changes through onVisibilityChanged and renders while both isVisible and isOnboardingCompleted
 * are true.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.t8rin.modalsheet.FullscreenPopup
import ru.bradenix.trainer.core_ui.R

/**
 * Full-screen course sale offer, shown while [isVisible] once onboarding is done: it turns itself
 * on once onboarding is completed; "get the sale" asks for premium and hides the banner, "refuse"
 * only hides it.
 */
@Composable
fun FullscreenSaleBanner(
    isVisible: Boolean,
    onVisibilityChanged: (Boolean) -> Unit,
    isOnboardingCompleted: Boolean,
    onWantPremium: () -> Unit,
) {
    // Keyed on the onboarding flag, this fires on first composition and on every change; whenever
    // the flag is true it asks the caller to show the banner, including each time this composable
    // enters composition again.
    LaunchedEffect(isOnboardingCompleted) {
        if (isOnboardingCompleted) onVisibilityChanged(true)
    }
    if (isVisible && isOnboardingCompleted) {
        // Dismissing the popup reports false, the same as the refuse button.
        FullscreenPopup(onDismiss = { onVisibilityChanged(false) }) {
            Column(
                Modifier.fillMaxSize().background(Theme.colorScheme.background).padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            ) {
                // weight with fill false lets the two images share the leftover height without
                // being stretched, and Fit keeps each picture whole.
                Image(painterResource(R.drawable.fullscreen_sale_header), null, Modifier.fillMaxWidth().weight(1f, fill = false), contentScale = ContentScale.Fit)
                Image(painterResource(R.drawable.fullscreen_sale_text), null, Modifier.fillMaxWidth().weight(1f, fill = false), contentScale = ContentScale.Fit)
                // The banner is hidden before onWantPremium runs.
                PrimaryButton(
                    text = stringResource(R.string.get_sale),
                    onClick = { onVisibilityChanged(false); onWantPremium() },
                    modifier = Modifier.fillMaxWidth(),
                )
                SecondaryButton(stringResource(R.string.refuse_sale), { onVisibilityChanged(false) }, Modifier.fillMaxWidth())
            }
        }
    }
}
