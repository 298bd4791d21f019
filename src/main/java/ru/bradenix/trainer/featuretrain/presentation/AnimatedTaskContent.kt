/*
 * Picks what to show in the task area: a centered spinner while loading, a bordered banner with a
 * shimmering star for a correct task, or a muted notebook illustration with a centered caption for
 * every other task state. In the correct case, a LaunchedEffect runs an Animatable offset, and
 * that single moving value is read in composition and used while drawing a gradient over the star
 * icon.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featuretrain.domain.model.TaskState

@Composable
internal fun AnimatedContentScope.AnimatedTaskContent(isLoading: Boolean, taskState: TaskState) {
    // Loading takes priority, so taskState is ignored until isLoading is false.
    if (isLoading) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            CircularProgressIndicator()
        }
    } else {
        // Only TaskState.Correct gets the banner; any other state falls through to the notebook
        // branch below.
        if (taskState == TaskState.Correct) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = 0.5f.dp,
                        color = Theme.colorScheme.outline,
                        shape = RoundedCornerShape(16.dp),
                    )
                    .padding(12.dp),
            ) {
                val brush = Brush.linearGradient(
                    0f to Color(0xFF3B37FF),
                    1f to Color(0xFFAD44FF),
                )
                // remember keeps the same Animatable across recompositions, so the offset change
                // that triggers a recomposition does not reset the running animation.
                val shift = remember { Animatable(0f) }
                // Shift range in whole pixels: for example, 60dp at density 2.0 rounds to 120px,
                // so the gradient travels from 0 to 120px in each cycle.
                val shiftLimit = with(LocalDensity.current) { 60.dp.roundToPx() }
                // Keyed on Unit, the effect starts once when the banner enters composition and is
                // cancelled when it leaves; infiniteRepeatable with the default restart mode jumps
                // back to 0 after each tween, which uses its default duration.
                LaunchedEffect(Unit) {
                    shift.animateTo(
                        targetValue = shiftLimit.toFloat(),
                        animationSpec = infiniteRepeatable(
                            animation = tween(easing = LinearEasing),
                        ),
                    )
                }
                // Reading the Animatable value here is a state read, so each animation frame
                // recomposes and the draw lambda below captures the new offset.
                val offset = shift.value
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_star_colored),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        // Offscreen layer so the gradient is blended onto the icon only
                        .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                        .drawWithCache {
                            onDrawWithContent {
                                drawContent()
                                // The rectangle has the icon's size but is shifted right by
                                // offset, so the strip from 0 to offset keeps the icon's own
                                // colors; past the 32dp icon width (32 of 60dp, about 53% into a
                                // cycle) the gradient is fully off the icon.
                                translate(left = offset) {
                                    // SrcAtop paints the gradient only where the icon already has
                                    // pixels, so its transparent parts stay clear.
                                    drawRect(brush = brush, blendMode = BlendMode.SrcAtop)
                                }
                            }
                        },
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(ru.bradenix.trainer.featuretrain.R.string.train_no_solutions),
                    style = Theme.typography.labelMedium,
                )
            }
        } else {
            // Fallback for states other than Correct: a 64dp notebook icon tinted with the outline
            // color, above centered text.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    modifier = Modifier.size(64.dp),
                    painter = painterResource(R.drawable.ic_notebook),
                    contentDescription = null,
                    tint = Theme.colorScheme.outline,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(ru.bradenix.trainer.featuretrain.R.string.train_no_solutions_base),
                    style = Theme.typography.labelMedium,
                    color = Theme.colorScheme.outlineVariant,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
