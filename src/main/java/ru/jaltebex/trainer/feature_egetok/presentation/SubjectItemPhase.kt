/*
 * Callback that writes the received Boolean into the comments sheet visibility state: true makes
 * the sheet visible and false hides it.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.MutableState

// Меняет видимость шторки комментариев
internal class SubjectItemPhase(
  private val isCommentsSheetVisible: MutableState<Boolean>
) : (Boolean) -> Unit {
  override operator fun invoke(value: Boolean) {
    isCommentsSheetVisible.value = value
  }
}
