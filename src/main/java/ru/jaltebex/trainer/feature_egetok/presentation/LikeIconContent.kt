/*
 * Draws the like heart as a hand-built composable lambda. likeSelected picks the filled or outline
 * heart and animates the tint between the theme's incorrect colour and Color.d.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.animation.animateColorAsState
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.Theme

private class LikeIconContent(
    private val likeSelected: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Draws unless the changed mask marks the input unchanged and the composer is skipping.
        // For example, changed = 0b0010 gives 0b0010 and 0b1011 = 0b0010; with skipping true, the
        // group is skipped and the last drawing is kept.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            val icon =
                if (likeSelected.value) {
                    ImageVector.vectorResource(R.drawable.ic_heart_filled)
                } else {
                    ImageVector.vectorResource(R.drawable.ic_heart)
                }

            // The tint eases toward the new target rather than switching at once.
            val tint by
                animateColorAsState(
                    targetValue =
                        if (likeSelected.value) {
                            Theme.colorScheme.incorrect
                        } else {
                            Color.d
                        },
                )

            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = tint,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
