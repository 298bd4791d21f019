/*
 * Composition local holding ABTestParams, which falls back to ABTestParams.default when no
 * provider sets a value.
 */
package ru.bradenix.trainer.coreui.helper

import androidx.compose.runtime.staticCompositionLocalOf

val LocalABTestParams = staticCompositionLocalOf { ABTestParams.default }
