/*
 * Callback that closes the filter sheet by setting its shared visibility state to false;
 * ApplySubjectsAction hands it to the component.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.MutableState

// Обработчик закрытия шторки фильтра предметов
internal class HideFilterSheetAction(
  private val isFilterSheetVisible: MutableState<Boolean>
) : () -> Unit {
  override operator fun invoke() {
    isFilterSheetVisible.value = false
  }
}
