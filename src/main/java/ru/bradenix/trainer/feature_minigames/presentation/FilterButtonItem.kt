/*
 * Draws the header row of the minigames list, with the title on the left and the filter button on
 * the right. It reads `filters` only to decide the button's first argument. A tap on the button
 * only sets `showFilterSelection` to true; whatever observes that state is what reacts to it.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.FilterButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_minigames.R

/** Header row with the screen title and the button that opens the filter selection. */
@Composable
internal fun LazyItemScope.FilterButtonItem(
    showFilterSelection: MutableState<Boolean>,
    filters: MutableState<out Collection<*>>,
) {
    // The bottom padding of 4.dp separates the header from the next list item; vertical centering
    // lines up the title and the button when they differ in height.
    Row(
        modifier = Modifier.padding(bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With `weight(1f)` the title takes all the width the button does not need, which pushes
        // the button to the end of the row.
        Text(
            text = stringResource(R.string.minigames_title),
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            style = Theme.typography.headlineMedium,
        )

        // The first argument is true when the filter collection holds at least one element; the
        // callback only flips the shared flag.
        FilterButton(
            filters.value.isNotEmpty(),
            { showFilterSelection.value = true },
        )
    }
}
