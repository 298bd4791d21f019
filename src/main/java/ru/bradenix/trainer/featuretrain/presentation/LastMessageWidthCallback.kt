/*
 * Turns a measured pixel width into dp, adds 6 dp, and passes it with the held state to
 * TrainContentSection.updateLastMessageWidth. As a (Density, IntSize) -> Unit, it fits any slot
 * taking such a lambda. For example, 300 px at density 2 gives 156 dp.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 *  Запоминает ширину последнего сообщения с запасом в 6 dp
 */
class LastMessageWidthCallback(
    private val lastMessageWidthDelegate: MutableState<Dp>
) : (Density, IntSize) -> Unit {
    override operator fun invoke(density: Density, size: IntSize) =
        TrainContentSection.updateLastMessageWidth(
            lastMessageWidthDelegate,
            with(density) { size.width.toDp() } + 6.dp
        )
}
