/*
 * Function object that ignores its Boolean input and always returns false.
 */
package ru.bradenix.trainer.featuretrain.presentation

object NewTasksReturnFalse : (Boolean) -> Boolean {

    override fun invoke(p1: Boolean): Boolean {
        return false
    }
}
