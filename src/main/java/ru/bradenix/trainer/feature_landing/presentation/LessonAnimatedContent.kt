/*
 * Shows the module list for a selected lesson inside an animated content transition. A non-null
 * lesson gets a full-size surface that holds LessonModulesContent, plus a back handler that clears
 * the selected lesson index. A null lesson gets only an empty full-size spacer. The selection
 * states are passed down unread, and the module screen and its click actions write them.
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_landing.domain.LessonSelectionModel

@Composable
internal fun AnimatedContentScope.LessonAnimatedContent(
    lesson: LessonSelectionModel?,
    selectedLessonIndexState: MutableState<Int?>,
    metrics: Metrics,
    selectedLessonState: State<LessonSelectionModel?>,
    selectedModuleIndexState: MutableState<Int?>,
) {
    if (lesson != null) {
        // Remembered with no keys, so the SubjectTypeOfLesson built on first composition keeps its
        // first lesson. The lesson is a plain parameter, not a state, so derivedStateOf does not
        // recompute when a different lesson is passed.
        val type = remember { derivedStateOf(SubjectTypeOfLesson(lesson)) }
        val backgroundColor = Theme.colorScheme.surfaceVariant
        val textColor = Theme.colorScheme.onBackground
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = backgroundColor,
            contentColor = textColor,
        ) {
            LessonModulesContent(
                typeState = type,
                selectedLessonIndexState = selectedLessonIndexState,
                lesson = lesson,
                metrics = metrics,
                selectedLessonState = selectedLessonState,
                selectedModuleIndexState = selectedModuleIndexState,
            )
        }

        // Keyed on the state object, so the action is rebuilt only when a different MutableState
        // arrives. A back press sets the index to null, the same as the top bar's back arrow.
        val onBack = remember(selectedLessonIndexState) { ResetLessonIndexAction(selectedLessonIndexState) }
        BackHandler(onBack = onBack)
    } else {
        // Keeps a full-size placeholder in the transition while no lesson is selected.
        Spacer(Modifier.fillMaxSize())
    }
}
