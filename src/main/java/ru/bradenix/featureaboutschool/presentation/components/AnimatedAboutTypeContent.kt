/*
 * Places the about content inside a Material Surface and intercepts back presses while it is
 * composed. A back press calls HideMuteToggle, which only sets showAboutSubjectData to false. The
 * handler instance is remembered once, so it keeps the state object from the first composition.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.UriHandler

import ru.bradenix.trainer.coredomain.Metrics

@Composable
internal fun AnimatedVisibilityScope.AnimatedAboutTypeContent(
    aboutSubjectData: AboutSubjectData?,
    showAboutSubjectData: MutableState<Boolean>,
    metrics: Metrics,
    type: AboutType,
    linkHandler: UriHandler,
) {
    Surface {
        AboutTypeContent(
            aboutSubjectData = aboutSubjectData,
            showAboutSubjectData = showAboutSubjectData,
            metrics = metrics,
            type = type,
            linkHandler = linkHandler,
        )
    }
    BackHandler(onBack = remember { HideMuteToggle(showAboutSubjectData) })
}
