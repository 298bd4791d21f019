/*
 * Full-width button that sends the user to an external chat bot link and reports metrics events.
 * When first composed it logs a render event once; on each click it logs a redirect event and then
 * opens the link through the supplied UriHandler. Both events carry the selected lesson's slug
 * name, or "empty" when there is no lesson or slug.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_landing.domain.LessonSelectionModel

/**
 * Переход в телеграмный бот
 */
@Composable
internal fun RedirectToBotButton(
    modifier: Modifier,
    metrics: Metrics,
    selectedLessonState: State<LessonSelectionModel?>,
    linkHandler: UriHandler,
) {
    // Keyed on Unit, so the render event fires once per entry into composition, not on
    // recomposition; the slug is read when the effect runs.
    LaunchedEffect(Unit) {
        metrics.onEvent(
            MetricsEvent.RenderRedirectToBotCodeword(
                selectedLessonState.value?.slug?.name ?: "empty"
            )
        )
    }
    SecondaryButton(
        onClick = {
            metrics.onEvent(
                MetricsEvent.RedirectToBotCodeword(
                    selectedLessonState.value?.slug?.name ?: "empty"
                )
            )
            linkHandler.openUri("https://t.me/example_bot?start=app_android_trainer_mistake_banner")
        },
        modifier = modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            containerColor = Theme.colorScheme.lightBlue,
            contentColor = Theme.colorScheme.onPrimary,
        ),
        content = {
            Text(
                text = "Все помнишь — переходи дальше!",
            )
        }
    )
}
