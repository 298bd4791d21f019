package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.a0
import androidx.compose.runtime.d_2

/**
 * Creates the saveable state holding the task id of a redirect, starting at -1.
 */
internal object TaskIdInRedirect : () -> a0 {
    override fun invoke(): a0 {
        // The -1 start means no redirect task id has been stored yet.
        return d_2.U(-1)
    }
}
