/*
 * Wraps a stack navigator as a no-argument callback; each call pops the top configuration from
 * that navigator's stack.
 */
package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.router.stack.StackNavigator
import com.arkivanov.decompose.router.stack.pop

private class DefaultRootComponentProfileComponent1(private val receiver: StackNavigator<DefaultRootComponent.Config>) :
    () -> Unit {
    override fun invoke() {
        receiver.pop()
    }
}
