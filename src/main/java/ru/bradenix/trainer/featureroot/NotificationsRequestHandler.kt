/*
 * Forwards a context sheet state unchanged to a_2.J, along with the root component's notifications
 * request holder.
 */
package ru.bradenix.trainer.featureroot

import W4.a_2
import ru.bradenix.trainer.coredomain.ContextSheetState

internal class NotificationsRequestHandler(private val component: DefaultRootComponent) {
    suspend operator fun invoke(state: ContextSheetState) {
        a_2.J(component._notificationsRequestState) { state }
    }
}
