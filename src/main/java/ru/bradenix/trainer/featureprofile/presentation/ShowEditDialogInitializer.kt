/*
 * Returns the result of d_2.V(false, U_2.f) each time it is invoked, usable as a function value.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.runtime.U_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.d_2

internal object ShowEditDialogInitializer : () -> d0_2<Boolean> {
    override fun invoke(): d0_2<Boolean> {
        return d_2.V(false, U_2.f)
    }
}
