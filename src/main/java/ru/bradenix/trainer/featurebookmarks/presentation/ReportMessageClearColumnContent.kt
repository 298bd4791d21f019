/*
 * Shows a clear button inside a column that appears only while the shared message holds text, and
 * empties the message on tap.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ru.bradenix.trainer.coreui.composables.Theme

internal class ReportMessageClearColumnContent(
    private val scope: ColumnScope,
    private val message: MutableState<String>
) {
    @Composable
    fun invoke() {
        // Visibility is recomputed from the state on each recomposition, so clearing the message
        // also animates the button out.
        scope.AnimatedVisibility(visible = message.value.isNotEmpty()) {
            IconButton(onClick = { message.value = "" }) {
                Icon(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = null
                )
            }
        }
    }
}
