package ru.bradenix.trainer.featureprofile.presentation

import androidx.activity.compose.d_2
import androidx.compose.animation.n_2
import androidx.compose.material3.b3_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.focus.g_2

/**
 * Content of the animated visibility block: a surface wrapping the edit dialog plus a back
 * handler.
 */
internal class ProfileEditDialogVisibilityContent(
    internal val showEditDialog: d0_2<Boolean>,
    internal val component: ProfileComponent,
    internal val userNullable: Any,
    internal val focus: g_2
) : (n_2, k_2, Int) -> Unit {
    override fun invoke(animatedVisibilityScope: n_2, composer: k_2, changed: Int) {
        b3_2.a(
            null,
            null,
            0L,
            0L,
            0.0F,
            0.0F,
            null,
            b_2.d(
                2104718912,
                composer,
                ProfileEditDialogContent(showEditDialog, component, userNullable, focus)
            ),
            composer,
            12582912,
            127
        )
        // The shown flag is read on every composition, so the back handler turns on and off with
        // the dialog.
        val dialogShown = isEditDialogShown(showEditDialog)
        val composerImpl = composer as o_2
        composerImpl.a0(93513974)
        val showEditDialogChanged = composerImpl.f(showEditDialog)
        var hideAction = composerImpl.P()
        // The hide action is rebuilt only when showEditDialog changes or on first composition.
        if (showEditDialogChanged || hideAction == j_2.a) {
            hideAction = HideEditDialogAction(showEditDialog)
            composerImpl.k0(hideAction)
        }
        composerImpl.r(false)
        // Back press closes the dialog while it is shown
        d_2.a(dialogShown, hideAction as () -> Unit, composerImpl, 0, 0)
    }
}

/**
 * Closes the dialog by setting the shared flag to false; the back handler uses it.
 */
internal class HideEditDialogAction(
    internal val showEditDialog: d0_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        setEditDialogShown(showEditDialog, false)
    }
}
