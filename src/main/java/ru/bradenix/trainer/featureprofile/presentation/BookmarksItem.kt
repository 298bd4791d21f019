package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bradenix.trainer.coreui.composables.BookmarksOpenCard

internal class BookmarksItem(
    private val component: ProfileComponent,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
    ) {
        // A new click object is built on every recomposition of this item.
        BookmarksOpenCard(
            onClick = BookmarksOpenClick(component),
        )
    }
}
