/*
 * Routes an authentication type through the root component. It stores the type in the component's
 * auth type holder, then sends one root event chosen by the subtype.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coreui.extension.updateNullable

internal class AuthTypeHandler(private val component: DefaultRootComponent) {
    suspend operator fun invoke(type: AuthType?) {
        // Null is written first and the new type second, so every call passes through null, even
        // when the type is unchanged.
        component._authType.updateNullable { null }
        component._authType.updateNullable { type }
        if (type is AuthType.ImmediateAuth.Vk) {
            component.onEvent(RootEvent.OpenClassSelectionForVk)
        } else if (type is AuthType.ImmediateAuth.Phone) {
            component.onEvent(RootEvent.OpenClassSelection)
        } else {
            // Null and every other type fall through to starting authorization.
            component.onEvent(RootEvent.StartAuthorization)
        }
    }
}
