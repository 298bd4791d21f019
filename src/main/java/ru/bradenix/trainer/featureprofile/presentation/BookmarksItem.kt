/*
 * Profile list item that shows the bookmarks card and forwards its click to the profile component
 * as an open-bookmarks event.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bradenix.trainer.coreui.composables.BookmarksOpenCard

@Composable
internal fun LazyItemScope.BookmarksItem(
    component: ProfileComponent,
) {
    run {
        BookmarksOpenCard(
            onClick = BookmarksOpenClick(component),
        )
    }
}
