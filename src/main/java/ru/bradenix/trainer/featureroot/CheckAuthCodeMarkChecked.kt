/*
 * Copies a code state with its first property set to true, and passes null through unchanged.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coreui.composables.CodeState

private object CheckAuthCodeMarkChecked : (CodeState?) -> CodeState? {
  override operator fun invoke(p1: CodeState?): CodeState? = p1?.copy(true)
}
