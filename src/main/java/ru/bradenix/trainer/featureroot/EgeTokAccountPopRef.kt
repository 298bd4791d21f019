/*
 * Runs navigate on the held stack navigator with a fixed transform and a fresh completion handler
 * on each call.
 */
package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.router.stack.StackNavigator

internal class EgeTokAccountPopRef(
  val receiver: StackNavigator<DefaultRootComponent.Config>,
) : () -> Unit {
  override fun invoke() {
    receiver.navigate(EgeTokAccountPopTransform, EgeTokAccountPopHandler())
  }
}
