package ru.bradenix.trainer.featuretrain.presentation

/**
 * Boolean update function that replaces any previous value with the constructor value.
 */
internal class FixedBooleanLambda(private val value: Boolean) : (Boolean) -> Boolean {
    override fun invoke(it: Boolean): Boolean = value
}
