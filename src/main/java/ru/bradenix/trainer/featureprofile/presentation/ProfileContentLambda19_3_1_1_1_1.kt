/*
 * Composable body that builds a callback setting showWidgetDialogDelegate to false through
 * ProfileContentLambda19.setShowWidgetDialog. It caches that callback in the composer between
 * recompositions. The cached callback is passed first to v.h, together with the getLambda_8
 * content from ComposableSingletons$ProfileContentKt.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.material3.v
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState

internal class ProfileContentLambda19_3_1_1_1_1(
    val showWidgetDialogDelegate: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val composerImpl = composer as ComposerImpl
        composerImpl.a0(-1137730987)
        // The state object is checked before the cached value is read. A true result forces a new
        // callback even when one is already stored.
        val stateChanged = composerImpl.changed(showWidgetDialogDelegate)
        val delegate = showWidgetDialogDelegate
        // This is whatever the slot held from the previous run of this body.
        var onDismiss = composerImpl.rememberedValue()
        // The dismiss callback is remembered and only recreated when the dialog state changes
        if (stateChanged || onDismiss === androidx.compose.runtime.j_2.a) {
            onDismiss = { ProfileContentLambda19.setShowWidgetDialog(delegate, false) }
            composerImpl.updateRememberedValue(onDismiss)
        }
        // The only value this code stores in the slot is the Function0 lambda created above, which
        // is why the cast holds.
        @Suppress("UNCHECKED_CAST")
        val dismiss = onDismiss as Function0<Unit>
        composerImpl.r(false)
        // While the state object stays the same, v.h receives the same callback instance each
        // time. A new instance appears only after the state object changes.
        v.h(dismiss, null, false, null, null, `ComposableSingletons$ProfileContentKt`.`getLambda_8$feature_profile_release`(), composerImpl, 196608, 30)
    }
}
