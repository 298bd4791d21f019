/*
 * Function object that ignores its Boolean input and always returns true.
 */
package ru.bradenix.trainer.featuretrain.presentation

object OnEvent5ReturnTrue : (Boolean) -> Boolean {

    override fun invoke(p1: Boolean): Boolean {
        return true
    }
}
