/*
 * Draws one picked image as a 96dp bordered thumbnail with a round close icon in its top-end
 * corner. Tapping the icon writes a list without that uri into the shared state, and
 * ImageRowContent then rebuilds the row from the shorter list.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.Theme

/**
 * items is the snapshot the row was built from and is used only to look up the uri; imageUris is
 * the live state that removal writes to.
 */
internal class LazyRowItemContent(
    private val items: List<Uri>,
    private val imageUris: MutableState<List<Uri>>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val uri = items[index]
        Box(Modifier) {
            // In the icon's modifier chain, the outer 4dp padding insets the 24dp circle from the
            // corner and the inner 4dp padding leaves a 16dp glyph inside it. List minus drops
            // only the first entry equal to uri, so if the same uri was picked twice, the other
            // copy stays.
            Picture(
                modifier = Modifier.size(96.dp)
                    .clip(Theme.shapes.medium)
                    .border(1.dp, Theme.colorScheme.outline, Theme.shapes.medium),
                model = uri,
            )
            // Remove button in the top-end corner of the picture
            Icon(
                imageVector = Icons.Outlined.Close,
                contentDescription = null,
                modifier = Modifier.padding(4.dp)
                    .size(24.dp)
                    .shadow(6.dp, CircleShape)
                    .clip(CircleShape)
                    .background(Theme.colorScheme.background)
                    .clickable { imageUris.value = imageUris.value - uri }
                    .padding(4.dp)
                    .align(Alignment.TopEnd),
                tint = Theme.colorScheme.onBackground,
            )
        }
    }
}
