/*
 * Click callback that sends the authorize event to the given rating component.
 */
package ru.bradenix.trainer.feature_rating.presentation

internal class AuthorizeAction(
    private val component: RatingComponent,
) : () -> Unit {

    override fun invoke() {
        component.onEvent(RatingEvent.Authorize)
    }

}
