/*
 * Pops the top configuration off the held root navigation stack each time it is invoked.
 */
package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.pop

private class AboutSchoolPopAction(
        private val `receiver`: StackNavigation<DefaultRootComponent.Config>,
    ) : () -> Unit {
  override operator fun invoke() {
    return receiver.pop()
  }
}
