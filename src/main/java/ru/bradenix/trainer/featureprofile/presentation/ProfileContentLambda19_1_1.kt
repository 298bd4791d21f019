/*
 * Callback that holds the given state and, each time it is invoked, sets it to true through
 * ProfileContentLambda19.setShowWidgetDialog.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.runtime.MutableState

internal class ProfileContentLambda19_1_1(
    val showWidgetDialogDelegate: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        ProfileContentLambda19.setShowWidgetDialog(showWidgetDialogDelegate, true)
    }
}
