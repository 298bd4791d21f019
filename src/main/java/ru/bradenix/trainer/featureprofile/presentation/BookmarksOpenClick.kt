/*
 * Click callback that sends the open-bookmarks event to the profile component.
 */
package ru.bradenix.trainer.featureprofile.presentation

internal class BookmarksOpenClick(
    private val component: ProfileComponent,
) : () -> Unit {
    override fun invoke() {
        component.onEvent(ProfileEvent.OnOpenBookmarks)
    }
}
