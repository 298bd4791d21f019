/*
 * Builds a callback that sends ProfileEvent.OnClearUser to the given component.
 */
package ru.bradenix.trainer.featureprofile.presentation

internal fun ClearUserAction(
    component: ProfileComponent
): (() -> Unit) {
    return {
        component.onEvent(
            ProfileEvent.OnClearUser
        )
    }
}
