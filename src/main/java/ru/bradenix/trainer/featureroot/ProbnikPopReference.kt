/*
 * Pops the top config of the given stack navigation via ProbnikPop1, so a one-entry stack is left
 * as is.
 */
package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.router.stack.StackNavigation

private class ProbnikPopReference(
    private val receiver: StackNavigation<DefaultRootComponent.Config>,
) : () -> Unit {
    override fun invoke() {
        receiver.navigate(
            transformer = ProbnikPop1,
            onComplete = ProbnikPop2()
        )
    }
}
