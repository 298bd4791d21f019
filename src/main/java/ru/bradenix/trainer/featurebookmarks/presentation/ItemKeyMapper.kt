/*
 * Turns a per-item key function into an index lookup, or null without one.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

internal fun ItemKeyMapper(key: ((Any?) -> Any)?, items: List<Any?>) = key?.let {
    object : (Int) -> Any {
        override fun invoke(index: Int) = it(items[index])
    }
}
