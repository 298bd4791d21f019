/*
 * Turns an item-to-key function into an index-to-key function over `items`.
 */
package ru.bradenix.trainer.feature_minigames.presentation

class ItemKeyLookup(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return key.invoke(items[p1])
    }
}
