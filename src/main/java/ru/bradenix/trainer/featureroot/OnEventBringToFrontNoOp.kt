/*
 * Builds a callback that takes two configuration lists, ignores both and does nothing.
 */
package ru.bradenix.trainer.featureroot

@Suppress("FunctionName")
inline fun OnEventBringToFrontNoOp(): (List<DefaultRootComponent.Config>, List<DefaultRootComponent.Config>) -> Unit = { _, _ ->
    // empty
}
