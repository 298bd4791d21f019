/*
 * Pops the top entry through the navigator, never removing the last remaining one, and passes a
 * completion callback that does nothing.
 */
package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.router.stack.StackNavigator
import ru.bradenix.trainer.featureroot.DefaultRootComponent.Config

internal class StreakComponent1(private val receiver: StackNavigator<Config>) : () -> Unit {
  override fun invoke() {
    `receiver`.navigate(StreakComponent1InlinedPop1, StreakComponent1InlinedPop2())
  }
}
