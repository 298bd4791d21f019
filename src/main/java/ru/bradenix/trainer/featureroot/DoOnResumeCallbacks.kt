/*
 * Lifecycle callback that re-runs the component's subscription check on each resume, unsubscribing
 * itself first when isOneTime is set.
 */
package ru.bradenix.trainer.featureroot

import x2.Lifecycle
import x2.LifecycleCallbacks

private class DoOnResumeCallbacks(
    private val isOneTime: Boolean,
    private val lifecycle: Lifecycle,
    private val component: DefaultRootComponent
) : LifecycleCallbacks {

    override fun onResume() {
        if (isOneTime) lifecycle.unsubscribe(this)
        component.checkSubscription()
    }

}
