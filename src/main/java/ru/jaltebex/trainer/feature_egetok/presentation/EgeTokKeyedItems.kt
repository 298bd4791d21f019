/*
 * Turns a per-item key function into a lookup by index over a fixed item list.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

// Ключ элемента списка по его индексу
internal class EgeTokKeyedItems(
  private val key: (EgeTok) -> Any,
  private val items: List<EgeTok>
) : (Int) -> Any {
  /**
   * An index outside items throws IndexOutOfBoundsException.
   */
  override operator fun invoke(index: Int): Any = key(items[index])
}
