/*
 * A shared initializer that creates a fresh observable String state holding an empty string.
 * Structural equality means writing an equal value notifies no readers.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.jvm.internal.Lambda

internal object TeamsContentCodeInitializer : Lambda<MutableState<String>>(0), () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("", structuralEqualityPolicy())
    }
}
