/*
 * The completion callback for TasksSelectionComponent1PopRef's pop; it ignores the resulting and
 * previous stacks.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

class TasksSelectionComponent1PopListener : (List<Config>, List<Config>) -> Unit {
    override fun invoke(newStack: List<Config>, oldStack: List<Config>) {}
}
