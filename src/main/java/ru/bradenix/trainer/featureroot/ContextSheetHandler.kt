/*
 * Picks the context sheet state for the root component. The choice depends on whether a user is
 * present and on that user's trial start date.
 */
package ru.bradenix.trainer.featureroot

import W4.a_2
import ru.bradenix.trainer.coredomain.ContextSheetState
import ru.bradenix.trainer.coredomain.date.isNDaysLeft

internal class ContextSheetHandler(private val component: DefaultRootComponent) {
    suspend operator fun invoke(state: ContextSheetState) {
        // Closed is always passed first, before either branch runs.
        a_2.J(component._trialState) { ContextSheetState.Closed }

        // With no user, the requested state is wrapped in NoUser.
        if (component.user.a().value == null) {
            a_2.J(component._trialState) { ContextSheetState.NoUser(state) }
        } else {
            val user = component.user.a().value
            // With a user, the state is passed on only when isNDaysLeft is false; otherwise no
            // call follows Closed.
            if (user != null && !user.trialStartDate.isNDaysLeft()) {
                a_2.J(component._trialState) { state }
            }
        }
    }
}
