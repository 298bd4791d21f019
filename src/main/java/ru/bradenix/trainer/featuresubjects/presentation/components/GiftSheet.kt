/*
 * Shows a sheet with a header image, title and subtitle, plus one button that leads the user to an
 * external bot. Visibility is owned by the caller through visible and onDismiss. Two metrics
 * events are sent: one when the button content is first composed and one when the button is
 * tapped.
 */
package ru.bradenix.trainer.featuresubjects.presentation.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coreui.composables.HeaderSheet
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.icons.Telegram
import ru.bradenix.trainer.coreui.metrica.LocalMetrics

@Composable
internal fun GiftSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
) {
    val metrics = LocalMetrics.current
    HeaderSheet(
        headerRes = CoreUiResources.drawable.checklist_gift_header,
        visible = visible,
        onDismiss = onDismiss,
        titleRes = CoreUiResources.string.checklist_gift_title,
        subtitleRes = CoreUiResources.string.checklist_gift_subtitle
    ) {
        // The handler is read here because composition locals need a composable context, and the
        // onClick lambda below is not composable.
        val linkHandler = LocalUriHandler.current
       // Keyed on Unit, so the render event fires once each time this content enters composition,
       // not on every recomposition.
       LaunchedEffect(Unit) {
           metrics.onEvent(MetricsEvent.RenderRedirectToBotCodewordChecklist())
       }
        SecondaryButton(
            onClick = {
                onDismiss()
                metrics.onEvent(MetricsEvent.RedirectToBotCodewordChecklist())
                linkHandler.openUri("https://t.me/example_helper_bot?start=services_trainer_app_android")
            },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = Theme.colorScheme.lightBlue,
                contentColor = Theme.colorScheme.onPrimary
            ),
        ) {
            Text(
                text = stringResource(CoreUiResources.string.checklist_gift_button),
                style = Theme.typography.bodyLarge,
            )
            // An 8dp gap separates the label from the icon. The icon has no content description,
            // so screen readers announce only the text.
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                imageVector = Icons.Telegram,
                contentDescription = null,
            )
        }
    }
}
