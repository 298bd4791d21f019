package ru.jaltebex.trainer.feature_egetok.presentation

import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

// Тип контента элемента списка по его индексу
internal class EgeTokTypedItems(
  private val contentType: (EgeTok) -> Any?,
  private val items: List<EgeTok>
) : (Int) -> Any? {
  /**
   * The index must be within items. The content type comes from the element at that index.
   */
  override operator fun invoke(index: Int): Any? = contentType(items[index])
}
