/*
 * Sets the root component's redirect sheet state from a nullable value. It writes null first and
 * then the given state.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coredomain.RedirectSheetState
import ru.bradenix.trainer.coreui.extension.updateNullable

internal class RedirectSheetHandler(private val component: DefaultRootComponent) {
    /**
     * A null argument is accepted and is passed on as is in the second update.
     */
    suspend operator fun invoke(state: RedirectSheetState?) {
        component._redirectSheetState.updateNullable { null }
        component._redirectSheetState.updateNullable { state }
    }
}
