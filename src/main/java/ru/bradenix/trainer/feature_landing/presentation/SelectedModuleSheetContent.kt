/*
 * Draws one state of the module transition: a full-screen surface with the module's lessons when a
 * module is given, or a full-size empty spacer when it is null. A back handler that clears the
 * shared index exists only in the module branch.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_landing.domain.LessonModule
import ru.bradenix.trainer.feature_landing.domain.LessonSelectionModel

@Composable
internal fun AnimatedContentScope.SelectedModuleSheetContent(
    module: LessonModule?,
    selectedModuleIndex: MutableState<Int?>,
    metrics: Metrics,
    selectedLesson: State<LessonSelectionModel?>,
    modifier: Modifier,
    linkHandler: UriHandler,
) {
    // A null module means no module is selected. This branch also decides whether the back handler
    // exists at all.
    if (module != null) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Theme.colorScheme.surfaceVariant,
            contentColor = Theme.colorScheme.onBackground,
        ) {
            // module is the value captured for this animation state, while the index and the
            // lesson selection are read live from shared state.
            ModuleLessonsContent(module, selectedModuleIndex, metrics, selectedLesson, modifier, linkHandler)
        }
        // The back handler is enabled only while a module is shown. It returns the user to the
        // list instead of leaving the screen.
        BackHandler(onBack = remember(selectedModuleIndex) { ClearSelectedModuleLambda(selectedModuleIndex) })
    } else {
        // Filling the whole size keeps the empty state as large as the module page it replaces.
        Spacer(Modifier.fillMaxSize())
    }
}
