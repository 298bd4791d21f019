/*
 * A key function that ignores its argument and always returns null.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

internal val DefaultItemKey: (Any?) -> Nothing? = { it: Any? -> null }
