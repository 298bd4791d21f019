/*
 * Maps any sign state to SignIn, ignoring the value passed in.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.components.SignState

private object DefaultRootComponentOnEvent4 : (SignState) -> SignState {
    override fun invoke(it: SignState): SignState = SignState.SignIn
}
