package ru.bradenix.trainer.feature_egetokaccount.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial state of the "more" sheet: hidden.
internal object EgeTokAccountMoreSheetToggle : () -> MutableState<Boolean> {
    /**
     * Each call builds a fresh state that starts false, so callers share nothing unless they keep
     * the returned instance.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
