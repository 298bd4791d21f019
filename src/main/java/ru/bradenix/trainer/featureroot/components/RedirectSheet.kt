/*
 * Shows a bottom sheet that invites the user to a bot, built from the resource ids in a nullable
 * RedirectSheetState. Title and subtitle are resolved first, and the sheet is visible only when
 * both are non-empty. Every way out goes through onDismiss: the close button, the sheet's own
 * visibility change, and the state lacking text. Only the action button calls onRedirect, after
 * logging a metric and opening the link.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import ru.bradenix.trainer.coreui.icons.Telegram
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.RedirectSheetState
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SimpleSheet
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.featureroot.R

/**
 * The caller owns the state; this composable never changes it and only reports dismissal or
 * redirect back through the two callbacks.
 */
@Composable
internal fun RedirectSheet(
    state: RedirectSheetState?,
    onDismiss: () -> Unit,
    onRedirect: () -> Unit
) {
    val title = state?.titleId?.let { stringResource(it) } ?: ""
    val subtitle = state?.subtitleId?.let { stringResource(it) } ?: ""
    // A null state or a null id gives "", so visibility fails. For example, titleId set but
    // subtitleId null gives subtitle "" and visible false.
    val visible = title.isNotEmpty() && subtitle.isNotEmpty()

    // Nothing to show: report the sheet as dismissed
    SideEffect {
        // SideEffect runs after every successful composition. While visible stays false, onDismiss
        // is called again on each recomposition, so the caller should tolerate repeated calls.
        if (!visible) onDismiss()
    }

    // onVisibleChange ignores the new value and always dismisses, so the sheet never reports
    // becoming visible.
    SimpleSheet(
        visible = visible,
        onVisibleChange = { onDismiss() },
        dragHandle = {},
    ) {
        // The sheet does not scroll by itself, so this Column does its own scrolling;
        // navigation bar padding goes before the 24 dp padding so the inner spacing sits above the
        // system bar inset.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val metrics = LocalMetrics.current
            if (state != null) {
                // Keyed on Unit, so the render event is sent once each time this block enters
                // composition, not again when state changes while it stays shown.
                LaunchedEffect(Unit) {
                    metrics.onEvent(MetricsEvent.RenderRedirectToBot(state.way))
                }
            }

            // The title takes all width left over after the fixed 24 dp close button, so long
            // titles wrap instead of pushing the button off screen.
            Row(
                Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title is resolved again here from the state rather than reusing the value at
                // the top.
                val title = state?.let { stringResource(it.titleId) } ?: ""
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    style = Theme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.Medium,
                        fontSize = 18.sp,
                        lineHeight = 26.sp
                    ),
                )
                // Padding comes before size and clip, so the 24 dp circle and its click area do
                // not include the 16 dp start gap.
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 4.dp)
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(
                            Theme.colorScheme
                                .onBackground
                                .copy(alpha = 0.2f)
                        )
                        .clickable { onDismiss() },
                    contentAlignment = Alignment.Center
                ) {
                    // contentDescription is null, so screen readers get no label for the close
                    // action.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = Theme.colorScheme.onBackground.copy(alpha = 0.8f)
                    )
                }
            }

            Spacer(Modifier.height(8.dp))
            // The subtitle fills the width so its text starts at the left edge instead of being
            // centred by the Column's horizontal alignment.
            Text(
                text = state?.let { stringResource(it.subtitleId) } ?: "",
                modifier = Modifier.fillMaxWidth(),
                style = Theme.typography.bodySmall
            )

            Spacer(Modifier.height(16.dp))

            val linkHandler = LocalUriHandler.current
            // Steps run in order: log the event, open the link, then call onRedirect. If openUri
            // throws, onRedirect is never reached.
            SecondaryButton(
                onClick = {
                    metrics.onEvent(MetricsEvent.RedirectTo.Tg(MetricsEvent.Way.StartTg, true))
                    linkHandler.openUri("https://t.me/tnstrainer_bot?start=services_trainer_app_android")
                    onRedirect()
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Theme.colorScheme.lightBlue,
                    contentColor = Theme.colorScheme.onPrimary
                )
            ) {
                // This string comes from another feature module's R class, not this module's R.
                Text(
                    text = stringResource(id = ru.bradenix.trainer.feature_onboarding.R.string.start_tg_bot),
                    style = Theme.typography.labelLarge,
                )
                // The fixed 8 dp gap separates the label from the trailing icon inside the button
                // row.
                Spacer(modifier = Modifier.width(8.dp))
                Icon(imageVector = Icons.Telegram, contentDescription = null)
            }

            // This trailing gap adds to the Column's 24 dp bottom padding below the button.
            Spacer(Modifier.height(8.dp))
        }
    }
}
