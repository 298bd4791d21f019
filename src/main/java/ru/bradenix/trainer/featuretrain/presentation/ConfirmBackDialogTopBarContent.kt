/*
 * Top-bar content for the confirm-back dialog: a close icon button whose click only hides the
 * dialog through the shared flag, sending no event to the component.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class ConfirmBackDialogTopBarContent(private val showConfirmBackDialog: MutableState<Boolean>): @Composable (RowScope.() -> Unit) {
    @Composable
    override fun invoke(scope: RowScope) {
        // remember builds one DismissConfirmBackDialog at first composition and reuses it, so
        // onClick keeps the same instance across recompositions.
        IconButton(
            onClick = remember { DismissConfirmBackDialog(showConfirmBackDialog) }
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}
