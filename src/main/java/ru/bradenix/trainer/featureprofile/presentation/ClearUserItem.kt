/*
 * Renders a text button tinted with the theme's incorrect color that sends the clear-user event to
 * the component through ClearUserAction. Its label comes from the shared LogoutButtonContent
 * lambda.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featureprofile.R as ProfileResources

@Composable
internal fun LazyItemScope.ClearUserItem(
    component: ProfileComponent
) {
    // The click callback is rebuilt on each recomposition and captures only the component.
    TextButton(
        onClick = ClearUserAction(component),
        colors = ButtonDefaults.textButtonColors(
            contentColor = Theme.colorScheme.incorrect
        ),
        content = LogoutButtonContent
    )
}
