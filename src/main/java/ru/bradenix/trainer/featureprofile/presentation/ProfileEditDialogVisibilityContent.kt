package ru.bradenix.trainer.featureprofile.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import ru.bradenix.trainer.featureuser.domain.model.User

/**
 * Content of the animated visibility block: a surface wrapping the edit dialog plus a back
 * handler.
 */
@Composable
internal fun AnimatedVisibilityScope.ProfileEditDialogVisibilityContent(
    showEditDialog: MutableState<Boolean>,
    component: ProfileComponent,
    user: User?,
    focus: FocusManager,
) {
    Surface {
        ProfileEditDialogContent(showEditDialog, component, user, focus)
    }
    // The shown flag is read on every composition, so the back handler turns on and off with the
    // dialog. Back press closes the dialog while it is shown.
    BackHandler(showEditDialog.value, remember(showEditDialog) { HideEditDialogAction(showEditDialog) })
}
