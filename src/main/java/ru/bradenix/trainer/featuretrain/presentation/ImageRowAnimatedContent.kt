/*
 * Renders the picked images as a horizontally scrolling row and is called inside an
 * AnimatedVisibility scope. The row reads the shared image-uri state through ImageRowContent,
 * which builds one LazyRowItemContent per uri.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.modifier.fadingEdges

internal class ImageRowAnimatedContent(
    private val imageUris: MutableState<List<Uri>>
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The scroll state is remembered so the fading edges and the row share one position across
        // recompositions.
        val state = rememberLazyListState()
        LazyRow(
            modifier = Modifier.fillMaxWidth()
                .padding(top = 8.dp)
                .fadingEdges(state),
            state = state,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = remember(imageUris) { ImageRowContent(imageUris) },
        )
    }
}
