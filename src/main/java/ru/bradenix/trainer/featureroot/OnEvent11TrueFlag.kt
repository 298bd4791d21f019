/*
 * Maps any boolean flag to true, whatever its current value.
 */
package ru.bradenix.trainer.featureroot

internal object OnEvent11TrueFlag : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean {
        return true
    }
}
