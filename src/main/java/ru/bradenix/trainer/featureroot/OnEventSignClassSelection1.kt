/*
 * Maps any sign state to ClassSelection, discarding whatever the current state is.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.components.SignState

internal object OnEventSignClassSelection1 : (SignState) -> SignState {
    override fun invoke(it: SignState): SignState {
        return SignState.ClassSelection
    }
}
