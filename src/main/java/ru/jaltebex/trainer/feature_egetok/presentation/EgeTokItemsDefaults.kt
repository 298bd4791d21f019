/*
 * Default content type function that returns null for any item.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

internal object EgeTokItemsDefaults {
  val contentTypeDefault: (Any?) -> Nothing? = { _ -> null }
}
