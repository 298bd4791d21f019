/*
 * Action that pops the top of the given stack navigation, leaving a single-entry stack intact,
 * with a no-op completion.
 */
package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.router.stack.StackNavigation

private class PremiumPaywallPopReference(
    private val receiver: StackNavigation<DefaultRootComponent.Config>,
) : () -> Unit {
    override fun invoke() {
        receiver.navigate(
            transformer = PremiumPaywallPop1,
            onComplete = PremiumPaywallPop2()
        )
    }
}
