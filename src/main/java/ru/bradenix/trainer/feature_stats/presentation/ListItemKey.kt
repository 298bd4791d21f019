/*
 * Maps a list position to that item's key by applying the given key function.
 */
package ru.bradenix.trainer.feature_stats.presentation

internal class ListItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : Function1<Int, Any?> {
    /**
     * The index must be within items, or the list lookup throws.
     */
    override operator fun invoke(index: Int) = key(items[index])
}
