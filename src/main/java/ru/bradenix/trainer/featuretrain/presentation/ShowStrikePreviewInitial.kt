/*
 * Each call builds a new Compose Boolean state that starts at false.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

internal class ShowStrikePreviewInitial : () -> MutableState<Boolean> {
    /**
     * With neverEqualPolicy, every assignment counts as a change, so writing false again still
     * triggers readers.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false, neverEqualPolicy())
}
