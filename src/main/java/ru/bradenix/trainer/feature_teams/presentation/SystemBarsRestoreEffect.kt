package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.graphics.x

import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Runs only when the effect leaves composition, so the bar colours set while it is active stay
 * until then.
 */
internal class SystemBarsRestoreEffect(
    private val systemUiController: SystemUiController,
    private val isDarkTheme: Boolean,
) : DisposableEffectResult {

    // При снятии эффекта задаёт цвет системных панелей и цвет иконок по текущей теме
    override fun dispose() {
        // darkIcons is the inverse of isDarkTheme: a dark theme gets light icons, a light theme
        // gets dark icons.
        systemUiController.setSystemBarsColor(
            color = x.i,
            darkIcons = isDarkTheme.not(),
        )
    }
}
