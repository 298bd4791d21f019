/*
 * Returns a callback that hides the report-sent indicator by setting its flag to false.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState

internal fun hideReportSentAction(showReportSent: MutableState<Boolean>): () -> Unit =
    {
        showReportSent.value = false
    }
