/*
 * Maps any boolean flag to false, whatever its current value.
 */
package ru.bradenix.trainer.featureroot

internal object OnEvent11FalseFlag : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean {
        return false
    }
}
