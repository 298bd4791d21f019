/*
 * Singleton whose no-argument invoke returns the result of d_2.V called with false and U_2.f. A
 * fresh value is produced on every call.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.U_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.d_2

internal object PushDemoSheetVisibility : () -> d0_2 {
    override fun invoke(): d0_2 = d_2.V(false, U_2.f)
}
