/*
 * A function that returns null for any argument it receives.
 */
package ru.bradenix.trainer.feature_minigames.presentation

class NullItemKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
