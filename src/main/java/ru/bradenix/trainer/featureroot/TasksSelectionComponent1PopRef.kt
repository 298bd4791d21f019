/*
 * Turns a StackNavigator into a no-argument action that pops one configuration from its stack.
 */
package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.router.stack.StackNavigator
import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

// Pops the navigation stack when invoked.
internal class TasksSelectionComponent1PopRef(private val receiver: StackNavigator<Config>) : () -> Unit {
    /**
     * The filter returns a stack of one unchanged, so this pop can never empty the stack.
     */
    override fun invoke() = receiver.navigate(TasksSelectionComponent1PopFilter, TasksSelectionComponent1PopListener())
}
