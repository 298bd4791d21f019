/*
 * Builds the message-dependent part of the report column by calling d_2.d on thisColumn with a
 * flag for whether the message has text and a lambda wrapping ReportFieldsContent.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.animation.d_2
import androidx.compose.foundation.layout.v
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2

internal class ReportMessageField(
    private val thisColumn: v,
    private val messageDelegate: d0_2,
) : (k_2, Int) -> Unit {
    override fun invoke(composer: k_2, changed: Int) {
        // Example: changed = 2 gives 2 and 0xb = 2, so if D() is true it calls T() and returns;
        // changed = 3 gives 3 and always falls through.
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as o_2
            if (composerImpl.D()) {
                composerImpl.T()
                return
            }
        }
        // Shown only while the message is not empty
        d_2.d(
            thisColumn,
            getMessage(messageDelegate).length > 0,
            null,
            null,
            null,
            null,
            b_2.d(-1703210180, composer, ReportFieldsContent(messageDelegate)),
            composer,
            1572864,
            30,
        )
    }
}
