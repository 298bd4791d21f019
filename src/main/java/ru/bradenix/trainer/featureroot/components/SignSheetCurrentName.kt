/*
 * Each call builds an independent Compose state; under structural equality, writing a string equal
 * to the current one is not a change.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/** Создаёт состояние введённого имени, изначально пустое. */
internal class SignSheetCurrentName : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("", structuralEqualityPolicy())
}
