/*
 * Shows one solution picture as an 80dp thumbnail clipped to 8dp rounded corners, handing Picture
 * a spinner to use as its placeholder.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.Picture

@Composable
internal fun ImagePageItem(picture: String) {
    Picture(
        modifier = Modifier
            .size(80.dp)
            .clip(RoundedCornerShape(8.dp)),
        picture = picture,
        placeholder = { CircularProgressIndicator() },
    )
}
