/*
 * Replaces any code state, including null, with a freshly constructed default CodeState.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coreui.composables.CodeState

private class DefaultRootComponentRequestAuthCode141() : (CodeState?) -> CodeState? {
    override fun invoke(codeState: CodeState?): CodeState? {
        return CodeState()
    }
}
