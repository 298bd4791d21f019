/*
 * Defines a composable slot that draws the ic_filter vector resource at 28 dp in white, with no
 * content description, so accessibility services treat it as decorative and skip it.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.core_ui.R

internal val filterIcon: @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(
            id = R.drawable.ic_filter
        ),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = Color.White
    )
}
