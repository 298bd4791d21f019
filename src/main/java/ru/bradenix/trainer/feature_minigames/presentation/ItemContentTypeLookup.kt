/*
 * Adapts a per-item content-type function into one that takes a list index.
 */
package ru.bradenix.trainer.feature_minigames.presentation

class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // An index outside `items` throws `IndexOutOfBoundsException`.
        return contentType.invoke(items[p1])
    }
}
