/*
 * Switches with an animation between the selected module's lessons and an empty area whenever the
 * selected module changes. Each state is drawn by SelectedModuleSheetContent, which gets the
 * module captured for that state along with the shared index, metrics, lesson selection, modifier
 * and link handler.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.feature_landing.domain.LessonModule
import ru.bradenix.trainer.feature_landing.domain.LessonSelectionModel

@Composable
internal fun SelectedModuleAnimatedContent(
    selectedModule: State<LessonModule?>,
    selectedModuleIndex: MutableState<Int?>,
    metrics: Metrics,
    selectedLesson: State<LessonSelectionModel?>,
    modifier: Modifier,
    linkHandler: UriHandler,
) {
    // Reading selectedModule.value here subscribes this composable, so a new selection starts a
    // transition.
    AnimatedContent(
        targetState = selectedModule.value,
        modifier = Modifier.fillMaxSize(),
        transitionSpec = LandingContentTransitionSpec,
    ) { module ->
        SelectedModuleSheetContent(module, selectedModuleIndex, metrics, selectedLesson, modifier, linkHandler)
    }
}
