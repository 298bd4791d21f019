/*
 * Sets the status bar colour to Color.i with darkIcons = false, so the bar's icons are drawn
 * light.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

private class SystemBarsColorAction(
    private val systemUiController: SystemUiController,
) : () -> Unit {
    override fun invoke() {
        systemUiController.setStatusBarColor(Color.i, darkIcons = false)
    }
}
