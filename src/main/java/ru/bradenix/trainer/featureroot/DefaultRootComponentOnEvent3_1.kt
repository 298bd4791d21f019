/*
 * Maps any sign state to EnterName, ignoring the value passed in.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.components.SignState

private object DefaultRootComponentOnEvent3_1 : (SignState) -> SignState {
    override fun invoke(it: SignState): SignState = SignState.EnterName
}
