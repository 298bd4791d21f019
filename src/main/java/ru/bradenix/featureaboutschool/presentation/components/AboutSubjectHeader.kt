/*
 * Fills its space with a cropped header image and, while it stays in composition, holds the
 * caller's hideMuteButton flag at true, setting it back to false when the header leaves.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import ru.bradenix.featureaboutschool.R

@Composable
internal fun AboutSubjectHeader(
    aboutSubjectData: AboutSubjectData?,
    hideMuteButton: MutableState<Boolean>,
) {
    // Keyed on Unit, so the flag is set once each time the header enters composition and is not
    // set again on recomposition; onDispose undoes it on exit.
    DisposableEffect(Unit) {
        hideMuteButton.value = true
        onDispose {
            hideMuteButton.value = false
        }
    }
    // A null aboutSubjectData, or a null headerRes, falls back to option_header1; Crop fills the
    // whole area and cuts off any overflow.
    AsyncImage(
        model = aboutSubjectData?.headerRes ?: R.drawable.option_header1,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}
