/*
 * Callback that closes the comments sheet by setting the shared visibility state to false; calling
 * it again leaves it false.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.MutableState

// Обработчик закрытия шторки комментариев
internal class HideCommentsSheetAction(
  private val isCommentsSheetVisible: MutableState<Boolean>
) : () -> Unit {
  override operator fun invoke() {
    isCommentsSheetVisible.value = false
  }
}
