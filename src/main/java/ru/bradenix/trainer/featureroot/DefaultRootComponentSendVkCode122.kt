/*
 * Maps any sign state to SignState.Closed, ignoring what the current state is.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.components.SignState

private class DefaultRootComponentSendVkCode122() : (SignState) -> SignState {
    override fun invoke(it: SignState): SignState {
        return SignState.Closed
    }
}
