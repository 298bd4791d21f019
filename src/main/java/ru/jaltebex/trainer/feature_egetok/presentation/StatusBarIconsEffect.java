/*
 * Effect whose dispose applies color x.i to the system bars through the stored controller, passing
 * the inverse of lightTheme as the flag.
 */
package ru.jaltebex.trainer.feature_egetok.presentation;

import androidx.compose.runtime.H_2;
import androidx.compose.ui.graphics.x;

import systemui.SystemBars;

public final class StatusBarIconsEffect implements H_2 {
    public final com.google.accompanist.systemuicontroller.b_2 systemUiController;
    public final boolean lightTheme;

    public StatusBarIconsEffect(com.google.accompanist.systemuicontroller.b_2 systemUiController, boolean lightTheme) {
        this.systemUiController = systemUiController;
        this.lightTheme = lightTheme;
    }

    @Override
    public final void dispose() {
        // A true lightTheme therefore passes false, and a false one passes true.
        SystemBars.applyColor(this.systemUiController, x.i, !this.lightTheme);
    }
}
