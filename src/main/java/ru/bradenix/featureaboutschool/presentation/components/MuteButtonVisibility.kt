/*
 * Shows an icon button that flips the shared isMuted flag on each click. The icon reads the same
 * flag, so it recomposes after each toggle.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import ru.bradenix.featureaboutschool.R

@Composable
internal fun MuteButtonVisibility(isMuted: MutableState<Boolean>) {
    IconButton(onClick = {
        isMuted.value = !isMuted.value
    }) {
        Icon(
            painter = painterResource(
                id = if (!isMuted.value) {
                    R.drawable.ic_volume_on
                } else {
                    R.drawable.ic_volume_off
                }
            ),
            contentDescription = null
        )
    }
}
