/*
 * Returns a new Compose state holding a nullable Int, starting as null, on every invoke.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AboutSubjectDataOrdinalState : () -> MutableState<Int?> {
    override fun invoke(): MutableState<Int?> = mutableStateOf(null)
}
