/*
 * Click callback that asks the profile component to switch to its stored night-mode value.
 */
package ru.bradenix.trainer.featureprofile.presentation

internal class NightModeOptionClick(
    private val component: ProfileComponent,
    private val nightMode: Int,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(ProfileEvent.UpdateNightMode(nightMode))
    }
}
