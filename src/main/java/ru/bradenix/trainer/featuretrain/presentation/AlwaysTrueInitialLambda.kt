/*
 * Boolean update function that ignores the previous value and always yields true.
 */
package ru.bradenix.trainer.featuretrain.presentation

internal object AlwaysTrueInitialLambda : (Boolean) -> Boolean {
    override fun invoke(it: Boolean): Boolean = true
}
