/*
 * Submits the typed code. On invoke, it reads the current value of the shared code state and sends
 * EnterCode to the component. It passes along a callback that clears the current focus whenever
 * the component calls it.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlin.jvm.internal.Lambda

/**
 * Отправляет введённый код команды; по завершении снимает фокус с поля ввода.
 */
internal class TeamsContentEnterCodeLambda(
    private val component: TeamsComponent,
    private val code: MutableState<String>,
    private val focusManager: FocusManager
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        component.onEvent(
            TeamsEvent.EnterCode(
                code = code.value,
                onComplete = TeamsContentFocusClearLambda(focusManager)
            )
        )
    }
}
