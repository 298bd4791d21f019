/*
 * Boolean update function that ignores the previous value and always yields false.
 */
package ru.bradenix.trainer.featuretrain.presentation

internal object AlwaysFalseLambda : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean = false
}
