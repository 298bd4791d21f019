/*
 * Shows a lesson card for the selected lesson, or a shrunken header when no lesson is selected,
 * and animates the switch between them. The lesson selection state is the animation target, so
 * every change of its value replays the transition. The lesson index, module index and metrics are
 * passed unchanged to the card, which receives the writable states.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.feature_landing.domain.LessonSelectionModel

/**
 * Компонент заголовка панели (LandingLessonCard, LandingLessonShrinkedHeader)
 */
@Composable
private fun LandingLessonPanel(
    selectedLessonState: State<LessonSelectionModel?>,
    selectedLessonIndexState: MutableState<Int>,
    metrics: Metrics,
    selectedModuleIndexState: MutableState<Int?>,
) {
    // Both directions offset by -(1.07 × height), so a 200 px panel enters from -214 px and leaves
    // to -214 px, fully above its slot; entry uses a low-stiffness bouncy spring, exit a very low
    // one.
    AnimatedContent(
        targetState = selectedLessonState.value,
        modifier = Modifier.fillMaxSize(),
        transitionSpec = {
            (fadeIn() + slideInVertically(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioLowBouncy,
                    stiffness = Spring.StiffnessLow
                ),
                initialOffsetY = { fullHeight ->
                    -(1.07f * fullHeight).toInt()
                }
            )) togetherWith (slideOutVertically(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioLowBouncy,
                    stiffness = Spring.StiffnessVeryLow
                ),
                targetOffsetY = { fullHeight ->
                    -(1.07f * fullHeight).toInt()
                }
            ) + fadeOut())
        },
    ) { selectedLesson ->

        if (selectedLesson != null) {
            // The card gets both the snapshot captured for this animation frame and the live
            // state, which can differ while content animates out.
            LandingLessonCard(
                selectedLesson = selectedLesson,
                selectedLessonState = selectedLessonState,
                selectedLessonIndexState = selectedLessonIndexState,
                selectedModuleIndexState = selectedModuleIndexState,
                metrics = metrics,
            )
        } else {
            LandingLessonShrinkedHeader()
        }
    }
}
