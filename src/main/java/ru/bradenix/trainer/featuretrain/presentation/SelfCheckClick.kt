/*
 * Click handler for a score button: it sends a SelfCheck event carrying the task as read at tap
 * time, the criterion index and the chosen value.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.State

internal class SelfCheckClick(
    private val component: TrainComponent,
    private val index: Int,
    private val itemValue: Int,
    private val taskState: State<Task>,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(
            TrainEvent.SelfCheck(
                taskState.readTask(),
                index,
                itemValue,
            ),
        )
    }
}
