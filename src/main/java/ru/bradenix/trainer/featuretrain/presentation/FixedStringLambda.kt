package ru.bradenix.trainer.featuretrain.presentation

/**
 * String update function that discards the previous string and returns the held data.
 */
internal class FixedStringLambda(private val data: String) : (String) -> String {
    override fun invoke(it: String): String = data
}
