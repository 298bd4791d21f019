/*
 * Content lambda for an animated visibility block: it keeps one MessageClear per message holder
 * and passes it, together with a shared lambda from the ComposableSingletons object, to v.h. The
 * a0 call here is closed by the r(false) before v.h.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.animation.n_2
import androidx.compose.material3.v
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2

internal class ReportFieldsContent(
    private val messageDelegate: d0_2,
) : (n_2, k_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        animatedVisibilityScope: n_2,
        composer: k_2,
        changed: Int,
    ) {
        val composerImpl = composer as o_2
        composerImpl.a0(-757885845)
        val delegateChanged = composerImpl.f(messageDelegate)
        // Remembered click handler that clears the message
        var clearMessage = composerImpl.P()
        // A new MessageClear is built and stored through k0 only when f reports a changed delegate
        // or P returns the j_2.a marker; otherwise the instance returned by P is reused and cast
        // back to a function.
        if (delegateChanged || clearMessage === j_2.a) {
            clearMessage = MessageClear(messageDelegate)
            composerImpl.k0(clearMessage)
        }
        composerImpl.r(false)
        v.h(
            clearMessage as () -> Unit,
            null,
            false,
            null,
            null,
            `ComposableSingletons$TrainContentKt`.INSTANCE.`getLambda_15$feature_train_release`(),
            composerImpl,
            196608,
            30,
        )
    }
}
