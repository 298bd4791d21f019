/*
 * Builds the items of a lazy grid from a list of Tiktok entries, then adds one trailing item that
 * shows a "loading more" banner. The class itself is the grid's content function. For each entry
 * it picks a clip shape from the entry's position and the list size, so only the outer corners of
 * the leading items are rounded. Tapping an entry sends its id to the component as a selection
 * event. The trailing item appears or hides with the shared loading state.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.feature_egetokaccount.R
import ru.bradenix.trainer.feature_egetokaccount.domain.Tiktok

/**
 * Implements the function type (LazyGridScope) -> Unit, so an instance can be passed wherever grid
 * content lambdas are expected.
 */
internal class TiktokGridContent(
    private val tiktoks: List<Tiktok>,
    private val cornersSize: Dp,
    private val component: EgeTokAccountComponent,
    private val thisColumn: ColumnScope,
    private val isNewInfoLoading: State<Boolean>,
) : (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        gridScope.itemsIndexed(tiktoks) { index, egeTok ->
            val shape = when (index) {
                0 -> when (tiktoks.size) {
                    1 -> RoundedCornerShape(cornersSize)

                    // With 3 entries, item 0 rounds its start side, item 1 is square and item 2
                    // rounds its end side.
                    2, 3 -> RoundedCornerShape(
                        topStart = cornersSize,
                        bottomStart = cornersSize
                    )

                    else -> RoundedCornerShape(topStart = cornersSize)
                }

                // With exactly 2 entries, item 1 closes the shape with both end corners.
                1 -> if (tiktoks.size == 2) {
                    RoundedCornerShape(
                        topEnd = cornersSize,
                        bottomEnd = cornersSize
                    )
                } else {
                    RectangleShape
                }

                2 -> if (tiktoks.size == 3) {
                    RoundedCornerShape(
                        topEnd = cornersSize,
                        bottomEnd = cornersSize
                    )
                } else {
                    RoundedCornerShape(topEnd = cornersSize)
                }

                else -> RectangleShape
            }
            // Clipping comes before clickable so the touch area and ripple follow the rounded
            // shape. The null fade specs keep only the placement animation.
            val itemModifier = Modifier
                .fillMaxWidth(.6f)
                .clip(shape)
                .animateItem(fadeInSpec = null, fadeOutSpec = null)
                .clickable { component.onEvent(EgeTokAccountEvent.OnEgeTokSelected(egeTok.id)) }

            TiktokItem(
                item = egeTok,
                modifier = itemModifier
            )
        }
        // This item is always added, even when nothing is loading. Reading isNewInfoLoading.value
        // inside it makes the item recompose when the state changes.
        gridScope.item() {
            // This is called on the ColumnScope receiver, so it uses the column variant of
            // AnimatedVisibility, which expands and collapses vertically by default.
            thisColumn.AnimatedVisibility(
                visible = isNewInfoLoading.value,
                content = {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
                        Card(
                            elevation = CardDefaults.cardElevation(8.dp),
                            shape = RoundedCornerShape(26.dp),
                            colors = CardDefaults.run {
                                cardColors(
                                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                                    contentColor = MaterialTheme.colorScheme.primary
                                )
                            }
                        ) {
                            Text(
                                text = "Загружаем ещё ;)",
                                style = MaterialTheme.typography.titleLarge.copy(
                                    color = MaterialTheme.colorScheme.primary
                                ),
                                modifier = Modifier.padding(
                                    horizontal = 16.dp, vertical = 8.dp
                                )
                            )
                        }
                        // The icon follows the card in the row and is aligned to the row's bottom.
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_left),
                            tint = MaterialTheme.colorScheme.secondary,
                            contentDescription = "left_icon"
                        )
                    }
                }
            )
        }
    }
}
