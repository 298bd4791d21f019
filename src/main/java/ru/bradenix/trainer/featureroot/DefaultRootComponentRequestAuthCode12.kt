/*
 * Clears the code state by returning null for any input, null or not.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coreui.composables.CodeState

private class DefaultRootComponentRequestAuthCode12() : (CodeState?) -> CodeState? {
    override fun invoke(codeState: CodeState?): CodeState? {
        return null
    }
}
