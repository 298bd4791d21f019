/*
 * Pops the top configuration off the root stack through a Decompose stack navigator when invoked.
 */
package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.router.stack.StackNavigator

internal class MinigamesComponent1PopReference(
    private val navigator: StackNavigator<DefaultRootComponent.Config>,
) : () -> Unit {
    override fun invoke() {
        // The pop transformer leaves a one-entry stack as it is, and the completion callback does
        // nothing.
        navigator.navigate(
            MinigamesComponent1PopStack,
            MinigamesComponent1PopCheck(),
        )
    }
}
