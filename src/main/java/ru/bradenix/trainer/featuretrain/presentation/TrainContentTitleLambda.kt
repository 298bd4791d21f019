/*
 * Emits a single Text title whose string resource is chosen by the component's isTrial flag each
 * time it composes.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.bradenix.trainer.featuretrain.R

internal class TrainContentTitleLambda(private val component: TrainComponent) {
    @Composable
    operator fun invoke() {
        // The flag is read during composition, and stringResource looks up the text for the
        // current configuration.
        val title = if (component.isTrial) {
            stringResource(R.string.train_trial_title)
        } else {
            stringResource(R.string.train_main_title)
        }
        Text(text = title)
    }
}
