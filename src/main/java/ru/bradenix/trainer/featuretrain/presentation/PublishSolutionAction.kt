/*
 * Asks the component to publish a solution, passing the task as it stands when invoked rather than
 * when constructed.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.State

internal class PublishSolutionAction(
    private val component: TrainComponent,
    private val taskState: State<Task>,
) : () -> Unit {

    override fun invoke() {
        component.onEvent(TrainEvent.WantPublishSolution(taskState.value))
    }
}
