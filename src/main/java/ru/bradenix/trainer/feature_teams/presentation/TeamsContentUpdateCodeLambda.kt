package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class TeamsContentUpdateCodeLambda(
    private val code: MutableState<String>
) : Lambda<Unit>(1), (String) -> Unit {
    /**
     * Обновляет введённый код.
     * @param value Новый текст поля ввода
     */
    override fun invoke(value: String) {
        // Every new field text is stored as is, with no trimming or checks. Because of structural
        // equality, an unchanged string does not recompose.
        code.value = value
    }
}
