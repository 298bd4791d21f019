/*
 * Acts as a DisposableEffect body. It ignores the scope and returns a SystemBarsEffect built from
 * the controller and the isDarkTheme value fixed when this factory was created.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.google.accompanist.systemuicontroller.SystemUiController

private class SystemBarsEffectFactory(
    private val systemUiController: SystemUiController,
    private val isDarkTheme: Boolean,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        SystemBarsEffect(
            systemUiController = systemUiController,
            isDarkTheme = isDarkTheme,
        )
}
