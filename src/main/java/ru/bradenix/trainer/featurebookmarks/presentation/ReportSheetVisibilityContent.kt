/*
 * Renders a round floating button, padded clear of the navigation bar, whose tap launches a scroll
 * in the coroutine scope held by the instance.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.bradenix.trainer.coreui.composables.Theme

// Button that scrolls the list back to its first item.
internal class ReportSheetVisibilityContent(
    private val scope: CoroutineScope,
    private val listState: LazyListState
) {
    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
        // The invoke parameter is also named scope, so the click handler qualifies with
        // this@ReportSheetVisibilityContent to reach the CoroutineScope field instead of the
        // AnimatedVisibilityScope.
        FloatingActionButton(
            onClick = {
                this@ReportSheetVisibilityContent.scope.launch {
                    // scrollToItem suspends, which is why it runs inside launch; it jumps without
                    // animation, and each further tap starts another coroutine.
                    listState.scrollToItem(0)
                }
            },
            modifier = Modifier
                .navigationBarsPadding()
                .padding(16.dp)
                .shadow(4.dp, CircleShape),
            shape = CircleShape,
            containerColor = Theme.colorScheme.background,
            contentColor = Theme.colorScheme.onBackground,
            elevation = FloatingActionButtonDefaults.bottomAppBarFabElevation(),
            content = `ComposableSingletons$BookmarksContentKt`.scrollUpIcon,
        )
    }
}
