/*
 * Shows the subject-filter button in the top app bar unless the component already has an initial
 * filter. The button is told whether a subject filter is set, and tapping it raises the shared
 * flag that opens the subject selection sheet.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.FilterButton

internal class FilterButtonContent(
    private val component: BookmarksComponent,
    private val showSubjectSelectionSheetDelegate: MutableState<Boolean>,
    private val subjectFilterDelegate: State<*>
) {
    // The filter button is only offered when the screen was opened without a preset filter
    @Composable
    fun invoke(
        topAppBarScope: RowScope,
    ) {
        if (component.initialFilter != null) return

            // The first argument is true only while the shared subject filter state holds a
            // non-null value.
            FilterButton(
                subjectFilterDelegate.value != null,
                {
                    this@FilterButtonContent.showSubjectSelectionSheetDelegate.value = true
                },
                Modifier.padding(end = 12.dp),
            )

    }
}
