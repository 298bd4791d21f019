/*
 * Draws a full-width button showing a text label, an 8 dp spacer and an icon. A tap always runs
 * the caller's onClick first. If a demo lesson state is given, the tap also sends a
 * RedirectToFreeLesson metrics event and opens a link chosen from that state. With a null state,
 * only the callback runs. The colors come from the theme, and inverseColors swaps which color
 * fills the container.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coreui.Constants
import ru.bradenix.trainer.coreui.icons.Telegram
import ru.bradenix.trainer.coreui.metrica.LocalMetrics

@Composable
fun RedirectToFreeLessonButton(
    state: DemoLessonState?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    inverseColors: Boolean = false,
    text: String = stringResource(id = R.string.sign_free_lesson_tg)
) {
    // Both composition locals are read here during composition and captured by the click lambda,
    // because a composition local cannot be read inside the non-composable callback.
    val metrics: Metrics = LocalMetrics.current
    val linkHandler = LocalUriHandler.current

    SecondaryButton(
        onClick = {
            onClick()
            state?.let {
                // The event carries the same state that then picks the link, and it is sent before
                // the link is chosen and opened.
                metrics.onEvent(MetricsEvent.RedirectToFreeLesson(state))
                // States whose class name contains "TrainingTaskBetween" get a link built from their way
                val target = if (it::class.simpleName?.contains("TrainingTaskBetween") == true) {
                    // Requires way to be non-null for these states. One trailing "s" is stripped
                    // before building the link, so a way of "tasks" becomes "task".
                    Constants.FreeTgBetween(it.way!!.removeSuffix("s"))
                } else {
                    // This branch is reached only when the class-name check above failed. Listed
                    // subtypes match exactly, and every other subtype falls to the default link in
                    // else.
                    when (it) {
                        is DemoLessonState.TrainingTaskAfterMistake -> "https://t.me/example_school_bot?start=app_android_trainer_mistake_banner"
                        is DemoLessonState.EgeTok -> "https://t.me/example_school_bot?start=app_android_trainer_tt_video"
                        is DemoLessonState.EgeTokAccount -> "https://t.me/example_school_bot?start=app_android_trainer_tt_account"
                        is DemoLessonState.EgeTokBetween -> "https://storage.yandexcloud.net/example-public/demo_lesson_trainerapp_egetok.mp4"
                        else -> "https://t.me/example_school_bot?start=app_android_trainer"
                    }
                }
                linkHandler.openUri(target)
            }
        },
        modifier = modifier
            .fillMaxWidth(),
        colors = if (inverseColors) {
            // Inverted colors use the background as the container with light blue content. The
            // default below is a light blue container with onPrimary content.
            ButtonDefaults.buttonColors(
                containerColor = Theme.colorScheme.background,
                contentColor = Theme.colorScheme.lightBlue,
            )
        } else {
            ButtonDefaults.buttonColors(
                containerColor = Theme.colorScheme.lightBlue,
                contentColor = Theme.colorScheme.onPrimary,
            )
        }
    ) {
        Text(
            text = text,
            style = Theme.typography.bodyLarge,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Icon(
            imageVector = Icons.Telegram,
            contentDescription = null,
        )
    }
}
