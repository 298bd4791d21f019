/*
 * State mapper that replaces any SignState with SignState.SignIn, ignoring the input.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.components.SignState

private object SetUsernameSignIn : (SignState) -> SignState {

    override fun invoke(
        state: SignState
    ): SignState = SignState.SignIn

}
