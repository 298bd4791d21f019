package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.h_2
import coil.compose.p_2

@Composable
internal fun AboutTypePreviewHeader(type: AboutType) {
    // The first-frame image is placed above the main header. Both fill the width, so their heights
    // add up.
    p_2.b(
        type.firstFrameHeaderRes,
        Modifier.fillMaxWidth(),
        h_2.a
    )

    p_2.b(
        type.headerRes,
        Modifier.fillMaxWidth(),
        h_2.a
    )
}
