/*
 * Factory that passes each stack configuration and its component context to the held root
 * component's child method.
 */
package ru.bradenix.trainer.featureroot

import com.arkivanov.decompose.ComponentContext

private class ChildStackFactory(
        private val `receiver`: DefaultRootComponent,
    ) : (DefaultRootComponent.Config, ComponentContext) -> RootComponent.Child {
  override operator fun invoke(p1: DefaultRootComponent.Config, p2: ComponentContext): RootComponent.Child = receiver.child(p1, p2)
}
