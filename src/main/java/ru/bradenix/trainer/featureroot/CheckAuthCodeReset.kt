/*
 * Ignores any existing code state, including null, and returns a default CodeState.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coreui.composables.CodeState

private object CheckAuthCodeReset : (CodeState?) -> CodeState {
  override operator fun invoke(it: CodeState?): CodeState = CodeState()
}
