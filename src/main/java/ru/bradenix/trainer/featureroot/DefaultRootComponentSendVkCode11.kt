/*
 * Sets the flag to true regardless of its previous value.
 */
package ru.bradenix.trainer.featureroot

private class DefaultRootComponentSendVkCode11() : (Boolean) -> Boolean {
    override fun invoke(input: Boolean): Boolean {
        return true
    }
}
