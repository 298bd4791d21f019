/*
 * Discards the code state, returning null for every input including null.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coreui.composables.CodeState

private class DefaultRootComponentRequestCaptcha11() : (CodeState?) -> CodeState? {
    override fun invoke(codeState: CodeState?): CodeState? {
        return null
    }
}
