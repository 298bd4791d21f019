/*
 * Each call builds an independent Boolean Compose state; under structural equality, writing the
 * value it already holds is not a change.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/** Создаёт флаг выбора, изначально false. */
internal class SignSheetIsLeft11Selected : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false, structuralEqualityPolicy())
}
