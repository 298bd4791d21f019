/*
 * Copies the Nullable wrapper, putting a new CodeState with isError set to true into its first
 * property.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coreui.composables.CodeState
import ru.bradenix.trainer.coreui.extension.Nullable

private object CheckAuthCodeNullableMark : (Nullable<CodeState>) -> Nullable<CodeState> {
  override operator fun invoke(it: Nullable<CodeState>): Nullable<CodeState> =
      it.copy(CodeState(isError = true))
}
