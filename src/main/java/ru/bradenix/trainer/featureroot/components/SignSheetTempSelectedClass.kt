/*
 * Each call builds an independent Int state that stores the value without boxing and is read and
 * written through intValue.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** Создаёт состояние выбранного класса, изначально 0. */
internal class SignSheetTempSelectedClass : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
