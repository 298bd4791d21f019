/*
 * State mapper that sets any SignState to SignState.Idle, regardless of input.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.components.SignState

private object StartAuthorizationIdle : (SignState) -> SignState {

    override fun invoke(state: SignState): SignState = SignState.Idle

}
