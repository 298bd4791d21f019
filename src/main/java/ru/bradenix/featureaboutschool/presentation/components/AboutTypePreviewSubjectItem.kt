/*
 * Shows an entry's preview as a full-width box: the entry's first frame image, if there is one,
 * with a white spinner centred over it.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

@Composable
internal fun AboutTypePreviewSubjectItem(aboutSubjectData: AboutSubjectData?) =
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // A null entry or a null frame resource draws no image, which leaves only the spinner.
        // FillWidth scales the loaded image to the box width.
        aboutSubjectData?.firstFrameRes?.let {
            AsyncImage(
                model = it,
                modifier = Modifier.fillMaxWidth(),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )
        }
        // It is drawn after the image, so the Box stacks it on top.
        CircularProgressIndicator(
            modifier = Modifier.size(80.dp),
            color = Color.White,
            strokeWidth = 8.dp,
            strokeCap = StrokeCap.Round
        )
    }
