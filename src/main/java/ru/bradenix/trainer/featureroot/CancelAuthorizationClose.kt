/*
 * State updater that ignores the current sign state and always yields Closed.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.featureroot.components.SignState

private object CancelAuthorizationClose : (SignState) -> SignState {
  override operator fun invoke(it: SignState): SignState = SignState.Closed
}
