package ru.bradenix.trainer.featuretrain.presentation

/**
 * Boolean update function that replaces any previous value with the constructor value.
 */
internal class FixedBooleanOverrideLambda(private val value: Boolean) : (Boolean) -> Boolean {
    override fun invoke(prev: Boolean): Boolean = value
}
