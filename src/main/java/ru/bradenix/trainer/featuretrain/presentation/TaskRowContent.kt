/*
 * Fills a lazy row with one numbered cell per task, followed by a trailing loading cell. Each
 * invocation reads the current task list and pager page. It passes true as the selected flag for
 * the cell whose index equals the current page. On click it launches a coroutine on the supplied
 * scope to animate the pager to that index. The trailing item is always added, but it draws a
 * bordered spinner only while the loading flag is true.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import ru.bradenix.trainer.featuretrain.presentation.components.TaskNumberItem

internal class TaskRowContent(
    private val taskData: State<List<TaskModel>>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val newTasksLoading: State<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // The list is read once per invocation, so the cells match that snapshot.
        val list = taskData.value
        p1.itemsIndexed(list) { index, task ->
            TaskNumberItem(
                task.position,
                index,
                task.state,
                index == pagerState.currentPage,
                {
                    // Click handlers are not suspending, so the page animation runs in a launched
                    // coroutine; tapping index 3 animates the pager to page 3.
                    scope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                },
                Modifier.size(42.dp)
            )
        }
        // Trailing progress cell shown while more tasks are loading
        p1.item {
            if (newTasksLoading.value) {
                Box(
                    modifier = Modifier
                        .size(42.dp)
                        .clip(Theme.shapes.medium)
                        .border(
                            BorderStroke(0.5.dp, Theme.colorScheme.outline),
                            RectangleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
        }
    }
}
