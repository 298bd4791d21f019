/*
 * Builds a callback taking two configuration lists that ignores both and does nothing.
 */
package ru.bradenix.trainer.featureroot

@Suppress("FunctionName")
inline fun MinigamesComponent1PopCheck(): (List<DefaultRootComponent.Config>, List<DefaultRootComponent.Config>) -> Unit = { _, _ ->
}
