/*
 * Turns a per-item content-type function into a lookup by index into items.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

internal fun ItemContentTypeMapper(contentType: (Any?) -> Any?, items: List<Any?>) =
    object : (Int) -> Any? {
        override fun invoke(index: Int) = contentType(items[index])
    }
