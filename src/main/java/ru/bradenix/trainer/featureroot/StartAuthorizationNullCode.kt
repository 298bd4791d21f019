/*
 * Maps any CodeState to null, which the nullable CodeState? return type allows.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coreui.composables.CodeState

private object StartAuthorizationNullCode : (CodeState) -> CodeState? {

    override fun invoke(
        state: CodeState
    ): CodeState? = null

}
