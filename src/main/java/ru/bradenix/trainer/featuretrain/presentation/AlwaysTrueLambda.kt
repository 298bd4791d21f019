/*
 * Boolean update function that ignores the previous value and always yields true.
 */
package ru.bradenix.trainer.featuretrain.presentation

internal object AlwaysTrueLambda : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean = true
}
