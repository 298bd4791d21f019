/*
 * Supplies the LazyRow items from a snapshot of the image-uri state and hands the drawing of each
 * item to LazyRowItemContent.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class ImageRowContent(
    private val imageUris: MutableState<List<Uri>>
) : LazyListScope.() -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The list is read once per build so the count and every per-index lookup use the same
        // list.
        val indexed = imageUris.value
        val content = LazyRowItemContent(indexed, imageUris)
        scope.items(
            count = indexed.size,
            key = null,
            contentType = { null },
            itemContent = { index -> content(this, index) }
        )
    }
}
