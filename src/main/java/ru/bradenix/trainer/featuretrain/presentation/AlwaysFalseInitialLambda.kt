/*
 * Boolean update function that ignores the previous value and always yields false.
 */
package ru.bradenix.trainer.featuretrain.presentation

internal object AlwaysFalseInitialLambda : (Boolean) -> Boolean {
    override fun invoke(it: Boolean): Boolean = false
}
