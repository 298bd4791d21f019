/*
 * Builds a callback on two configuration lists that ignores both and does nothing.
 */
package ru.bradenix.trainer.featureroot

@Suppress("FunctionName")
inline fun MinigamesComponent6PushNewCheck(): (List<DefaultRootComponent.Config>, List<DefaultRootComponent.Config>) -> Unit = { _, _ ->
}
