package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.State

// Requests more tasks once the list is scrolled to within two items of its end.
class NearEndLoadTrigger(
    private val component: TrainComponent,
    private val newTasksLoading: State<Boolean>,
    private val taskData: State<List<*>>
): suspend(Int?) -> Unit{
    override suspend fun invoke(firstVisibleItemIndex: Int?) {
        // The loading flag keeps repeated scroll callbacks from sending LoadNewTasks again; with
        // 10 tasks, index 8 or higher triggers a load.
        if (!newTasksLoading.value
            && firstVisibleItemIndex != null
            && firstVisibleItemIndex >= taskData.value.size - 2
        ) {
            component.onEvent(TrainEvent.LoadNewTasks)
        }
    }
}
